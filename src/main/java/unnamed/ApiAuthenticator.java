package unnamed;

import com.jalmetra.offerista.OfferistaViewerActivity;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

/** Basic auth of the brochure service, from the strings OfferistaUserName / OfferistaPassword. */
public final class ApiAuthenticator extends Authenticator {
    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(OfferistaViewerActivity.userName, OfferistaViewerActivity.password.toCharArray());
    }
}
