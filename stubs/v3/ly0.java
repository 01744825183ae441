// Stand-in for the WAV format header of the media code inside the Google Mobile Ads SDK (not
// served): the fields of a "fmt " chunk and the bytes that follow them.
package v3;

public final class ly0 {
    public final int formatType;
    public final int channelCount;
    public final int sampleRate;
    public final int blockSize;
    public final int bitsPerSample;
    public final byte[] extraData;

    public ly0(int formatType, int channelCount, int sampleRate, int blockSize, int bitsPerSample, byte[] extraData) {
        this.formatType = formatType;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.blockSize = blockSize;
        this.bitsPerSample = bitsPerSample;
        this.extraData = extraData;
    }
}
