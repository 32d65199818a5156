package security.antivirus.power.boost.master.clean.data.wifisource.utils;

import retrofit2.Response;
import retrofit2.http.GET;
import rx.Observable;

/**
 * Captive-portal probe: the server answers 204 with no body when the network reaches the
 * internet freely; a login page (portal) answers anything else.
 */
public interface CheckLoginService {

    @GET("generate_204")
    Observable<Response<String>> networkNeedLoginCheck();
}
