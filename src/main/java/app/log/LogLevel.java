package app.log;

/**
 * The severity of a log.
 */
public enum LogLevel {

  /**
   * Debug log.
   */
  Debug,

  /**
   * Warning log.
   */
  Warning,

  /**
   * Error log.
   */
  Error,

  /**
   * Trace log.
   */
  Trace,

  /**
   * Info log.
   */
  Info,

  /**
   * Fatal log.
   */
  Fatal
}
