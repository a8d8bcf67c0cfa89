/*
 * Writes messages to Android's Log at a chosen level through one shared writeLog, with wrappers
 * for debug, error and warning. Each call passes an enabled flag, and nothing is logged when it is
 * false or the final message is blank. logException is gated by the static debugEnabled flag
 * instead and also prints the stack trace.
 */
package io.voodoo.smash.logging;

public final class Logger {
  public static final io.voodoo.smash.logging.Logger INSTANCE = new io.voodoo.smash.logging.Logger();

  private static boolean debugEnabled = false;

  private Logger() {
  }

  // Levels: 1 verbose, 2 debug, 3 info, 4 warning, 5 error; any other value logs as debug.
  private final void writeLog(java.lang.String tag, java.lang.String msg, int level, boolean enabled) {
    java.lang.String tmpMsg;
    // Only an empty error message gets the default text; a whitespace-only one stays as is and is
    // then dropped as blank.
    if(level == 5 && msg.length() == 0) {
      tmpMsg = "An unknown error has occurred";
    } else {
      tmpMsg = msg;
    }

    if(!kotlin.text.StringsKt.isBlank((java.lang.CharSequence)tmpMsg) && enabled) {
      switch(level) {
        case 1:
          android.util.Log.v(tag, tmpMsg);
          break;
        case 2:
          android.util.Log.d(tag, tmpMsg);
          break;
        case 3:
          android.util.Log.i(tag, tmpMsg);
          break;
        case 4:
          android.util.Log.w(tag, tmpMsg);
          break;
        case 5:
          android.util.Log.e(tag, tmpMsg);
          break;
        default:
          android.util.Log.d(tag, tmpMsg);
      }
    }
  }

  public final void logDebug(java.lang.String tag, java.lang.String msg, boolean enabled) {
    this.writeLog(tag, msg, 2, enabled);
  }

  public final void logError(java.lang.String tag, java.lang.Throwable throwable, boolean enabled) {
    java.lang.String message = throwable.getMessage();
    // Falls back to toString, which still names the exception class when there is no message.
    this.writeLog(tag, message == null?throwable.toString():message, 5, enabled);
  }

  public final void logWarning(java.lang.String msg, boolean enabled) {
    this.writeLog("io.voodoo.smash", msg, 4, enabled);
  }

  public final void logException(java.lang.Throwable throwable) {
    if(debugEnabled) {
      java.lang.String message = throwable.getMessage();
      if(message == null) {
        java.lang.Throwable cause = throwable.getCause();
        if(cause != null) {
          message = cause.getMessage();
        } else {
          message = null;
        }
      }

      if(message == null) {
        message = throwable.getLocalizedMessage();
      }

      java.lang.String localizedMessage = "";
      if(message != null) {
        localizedMessage = message;
      }

      // When no message is found, the empty string is passed, so nothing reaches Log, but the
      // stack trace below is still printed.
      this.logWarning(localizedMessage, debugEnabled);
      throwable.printStackTrace();
    }

  }
}
