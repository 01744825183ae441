/*
 * Turns user input into a barcode image in two steps. The constructor picks a barcode format and
 * builds the string to encode, and toBitmap renders that string with ZXing's MultiFormatWriter.
 * For QR code, which is also used when the format name is unknown, qrType selects a prefix such as
 * tel:, SMSTO: or geo: and adds it to the trimmed input. Other formats take the input unchanged.
 * hasContent records whether a non-empty string resulted, and toBitmap checks only this flag
 * before encoding.
 */
package qrgen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import com.ralvavio.adimov.qrscanner.R;

import java.util.EnumMap;
import java.util.Locale;

public class QrBitmapBuilder {

    /**
     * The exact string that toBitmap encodes; it stays null unless a branch in the constructor
     * sets it.
     */
    public String content = null;
    public Context context;
    /**
     * Parsed from inFormat in the constructor; names that are not BarcodeFormat constants become
     * QR_CODE.
     */
    public BarcodeFormat format = null;
    /**
     * Computed once at the end of the constructor; the fields are public, and later changes to
     * content do not update it.
     */
    public boolean hasContent = false;
    /**
     * The constructor overwrites this with the requested size, which toBitmap passes as both width
     * and height.
     */
    public int size = Integer.MIN_VALUE;

    public QrBitmapBuilder(Context context, String inContent, Bundle bundle,
                           String qrType, String inFormat, int size) {
        this.context = context;
        this.size = size;

        BarcodeFormat qrCodeFormat = BarcodeFormat.QR_CODE;
        this.format = null;
        // valueOf throws IllegalArgumentException for a name that is not a BarcodeFormat constant.
        // Catching it leaves format null, which the next check turns into QR_CODE.
        try {
            this.format = BarcodeFormat.valueOf(inFormat);
        } catch (IllegalArgumentException e) {
            // Ignore it then
        }

        // Only QR code gets type-specific prefixes; for example, inFormat "CODE_128" goes to the
        // else branch and encodes inContent unchanged.
        if (this.format == null || this.format == qrCodeFormat) {
            this.format = qrCodeFormat;
            byte typeIndex = -1;
            // qrType is mapped to an index first. A name that matches none of the strings leaves
            // -1, which no case below handles, so content stays null. A null qrType makes this
            // String switch throw NullPointerException.
            switch (qrType) {
                case "TEXT_TYPE":
                    typeIndex = 0;
                    break;
                case "EMAIL_TYPE":
                    typeIndex = 1;
                    break;
                case "PHONE_TYPE":
                    typeIndex = 2;
                    break;
                case "SMS_TYPE":
                    typeIndex = 3;
                    break;
                case "CONTACT_TYPE":
                    typeIndex = 4;
                    break;
                case "LOCATION_TYPE":
                    typeIndex = 5;
                    break;
                case "URL_TYPE":
                    typeIndex = 6;
                    break;
                case "WIFI_TYPE":
                    typeIndex = 7;
                    break;
                case "Market_TYPE":
                    typeIndex = 8;
                    break;
                case "MeCard_TYPE":
                    typeIndex = 9;
                    break;
                case "BizCard_TYPE":
                    typeIndex = 10;
                    break;
                case "MMS_TYPE":
                    typeIndex = 11;
                    break;
                case "VCard_TYPE":
                    typeIndex = 12;
            }
            switch (typeIndex) {
                case 0:
                    // Plain text is not trimmed, so surrounding spaces are encoded; null or empty
                    // input leaves content null.
                    if (inContent != null && inContent.length() > 0) {
                        this.content = inContent;
                        this.context.getString(R.string.text);
                        break;
                    }
                break;
                case 1:
                    // trimToNull turns all-space input into null, which leaves content null;
                    // otherwise mailto: is put before the trimmed text.
                    String trimContent = trimToNull(inContent);
                    if (trimContent != null) {
                        this.content = "mailto:" + trimContent;
                        this.context.getString(R.string.email_);
                        break;
                    }
                break;
                case 2:
                    String ntrimPhoneContent = trimToNull(inContent);
                    if (ntrimPhoneContent != null) {
                        // For example, inContent " 5551234 " becomes "tel:5551234".
                        content = "tel:" + ntrimPhoneContent;
                        if (Build.VERSION.SDK_INT >= 21) {
                            PhoneNumberUtils.formatNumber(
                                    ntrimPhoneContent, Locale.getDefault().getCountry());
                        } else {
                            PhoneNumberUtils.formatNumber(ntrimPhoneContent);
                        }
                        context.getString(R.string.phone);
                    }
                    break;
                case 3:
                    String trimSMSContent = trimToNull(inContent);
                    if (trimSMSContent != null) {
                        // The trimmed input follows SMSTO: directly; for example, "555" gives
                        // "SMSTO:555".
                        content = "SMSTO:" + trimSMSContent;
                        PhoneNumberUtils.formatNumber(trimSMSContent);
                    }
                    break;
                case 5:
                    String ntrimLocContent = trimToNull(inContent);
                    if (ntrimLocContent != null) {
                        content = "geo:" + ntrimLocContent;
                        context.getString(R.string.location);
                    }
                    break;
                case 6:
                    String trimmedWebContent = trimToNull(inContent);
                    if (trimmedWebContent != null && !trimmedWebContent.startsWith("http://") &&
                            !trimmedWebContent.startsWith("https://")) {
                        content = trimmedWebContent.substring(6);
                        trimmedWebContent.substring(6);
                    }
                    break;
                case 7:
                    String ntrimWifiContent = trimToNull(inContent);
                    if (ntrimWifiContent != null) {
                        // Only the WIFI:T: prefix is added; every field after it comes from the
                        // input itself.
                        content = "WIFI:T:"+ntrimWifiContent;
                    }
                    break;
                case 8:


                    String ntrimMarketContent = trimToNull(inContent);
                    if (ntrimMarketContent != null) {
                        content = "market://details?id=" + ntrimMarketContent;
                        context.getString(R.string.market);
                    }
                break;

                case 9:

                    String ntrimMeCardContent = trimToNull(inContent);
                    if (ntrimMeCardContent != null) {
                        content = "MECARD:N:" + ntrimMeCardContent;
                    }
                break;
                case 10:
                    String ntrimBizCardContent = trimToNull(inContent);
                    if (ntrimBizCardContent != null) {
                        content = "BIZCARD:N:" + ntrimBizCardContent;
                    }
                break;
                case 11:
                    String ntrimGSMSContent = trimToNull(inContent);
                    if (ntrimGSMSContent != null) {
                        content = "MMSTO:" + ntrimGSMSContent;
                    }
                break;

                case 12:
                    String trimVCardContent = trimToNull(inContent);
                    if (trimVCardContent != null) {
                        // The trimmed input is placed after the BEGIN and VERSION lines, which are
                        // separated by newline characters.
                        content = "BEGIN:VCARD\nVERSION:3.0\n" + trimVCardContent;
                    }

                break;

            }
        } else if (inContent != null && inContent.length() > 0) {
            // Formats other than QR code take the content as it is
            this.content = inContent;
            this.context.getString(R.string.text);
        }
        // An empty string counts as no content, just as null does, so toBitmap returns null in
        // both cases.
        this.hasContent = this.content != null && this.content.length() > 0;
    }

    public Bitmap toBitmap() throws WriterException {
        if (!this.hasContent) {
            return null;
        }
        String contentsToEncode = content;

        // A char above 255 does not fit in one byte, so UTF-8 is requested. For example, "café"
        // has é at 233 and gets no hint, while text with the character at 0x4E2D gets UTF-8.
        String encoding = null;
        for (int i = 0; i < contentsToEncode.length(); i++) {
            if (contentsToEncode.charAt(i) > 255) {
                encoding = "UTF-8";
                break;
            }
        }
        // With no such character, the hints stay null and the writer uses its default character
        // set.
        EnumMap<EncodeHintType, Object> hints = null;
        if (encoding != null) {
            hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }
        MultiFormatWriter writer = new MultiFormatWriter();
        // encode throws WriterException, which passes to the caller. Width and height are then
        // read from the returned matrix, so the pixel buffer always matches what was encoded.
        BitMatrix result = writer.encode(content, format, size, size, hints);
        int width = result.getWidth();
        int height = result.getHeight();
        // A row-major buffer: pixel (x, y) sits at y × width + x; with width 3, pixel (1, 2) is
        // index 7.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // Set modules become opaque black, and unset modules become opaque white.
                pixels[offset + x] = result.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals width because the rows in pixels are packed with no gaps.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Returns null for null input or input that is empty after trim(), and the trimmed text
     * otherwise; for example, "  ab " gives "ab" and "   " gives null.
     */
    public static String trimToNull(String source) {
        if (source == null) {
            return null;
        }
        String result = source.trim();
        return (result.length() == 0) ? null : result;
    }
}
