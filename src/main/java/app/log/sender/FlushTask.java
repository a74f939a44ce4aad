/*
 * Runnable that asks the owner's claim to flush its logs.
 */
package app.log.sender;

class FlushTask implements Runnable {

  final LogSender owner;

  FlushTask(LogSender owner) {
    this.owner = owner;
  }

  @Override public void run() {
    owner.claim.flushLogs();
  }
}
