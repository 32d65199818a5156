package security.antivirus.power.boost.master.clean.data.wifisource.utils;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Plain GET of a full URL, run synchronously: a reachability check, or a download read as a
 * stream for the speed test.
 */
public interface CheckNetWorkService {

    @Streaming
    @GET
    Call<ResponseBody> networkConnected(@Url String url);
}
