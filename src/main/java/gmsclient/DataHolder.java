package gmsclient;

/**
 * The result set a service delivers through ServiceCallbacks.deliverResult. Nothing here reads
 * its content, so it is only a type.
 */
public final class DataHolder
{
}
