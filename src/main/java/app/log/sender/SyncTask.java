/*
 * Runnable that asks the owner's claim to sync its logs.
 */
package app.log.sender;

class SyncTask implements Runnable {

  final LogSender owner;

  SyncTask(LogSender owner) {
    this.owner = owner;
  }

  @Override public void run() {
    owner.claim.syncLogs();
  }
}
