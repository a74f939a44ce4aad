package app.log.sender;

/*
 * Stand-in for the logging SDK's log sender, the owner that SyncTask, FlushTask and LogSyncTask (in
 * src, same package) are built with; they only read its claim. Written from those callers; not the
 * vendor's code.
 */
public class LogSender {

    public final ClaimType claim;

    public LogSender(ClaimType claim) {
        this.claim = claim;
    }
}
