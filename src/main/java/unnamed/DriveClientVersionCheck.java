/*
 * Logs a warning once, when the class is first initialised, if the google-api-client runtime is
 * older than 1.31.1. The constructor only passes its builder to AbstractGoogleJsonClient.
 */
package unnamed;

import com.google.api.client.googleapis.GoogleUtils;
import com.google.api.client.googleapis.services.json.AbstractGoogleJsonClient;

import java.util.logging.Logger;

/**
 * Used to verify that the client version meets the minimum required version for this version of the
 * Google Drive API library.
 */
public final class DriveClientVersionCheck extends AbstractGoogleJsonClient {

  static {
    // Version 1.x passes from minor 32 upward, or at minor 31 when the bugfix is 1 or more. So
    // 1.31.0 fails, while 1.31.1, 1.32.0 and any 2.x pass. Any 0.x fails.
    boolean versionSupported =
        (GoogleUtils.MAJOR_VERSION.intValue() == 1
                && (GoogleUtils.MINOR_VERSION >= 32
                    || (GoogleUtils.MINOR_VERSION == 31 && GoogleUtils.BUGFIX_VERSION >= 1)))
            || GoogleUtils.MAJOR_VERSION >= 2;
    // Only a warning is logged, and class loading goes on with the older library.
    if (!versionSupported) {
      Logger.getLogger(DriveClientVersionCheck.class.getName()).warning(
          String.format(
              "You are currently running with version %s of google-api-client. You need at least version 1.31.1 of google-api-client to run version 2.0.0 of the Google Drive API library.",
              new Object[] {GoogleUtils.VERSION}));
    }
  }

  public DriveClientVersionCheck(AbstractGoogleJsonClient.Builder httpRequestInitializer) {
    super(httpRequestInitializer);
  }
}
