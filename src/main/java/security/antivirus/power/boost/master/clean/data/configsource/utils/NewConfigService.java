package security.antivirus.power.boost.master.clean.data.configsource.utils;

import com.screenlocklibrary.ad.config.AdConfig;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import rx.Observable;
import security.antivirus.power.boost.master.clean.data.configsource.model.ServiceConfig;
import security.antivirus.power.boost.master.clean.data.configsource.model.UpdateConfig;
import security.antivirus.power.boost.master.clean.data.search2.model.HotWordResponse;
import security.antivirus.power.boost.master.clean.data.search2.model.SearchConfig;

/**
 * Config and search API, relative to RetrofitClient's base URL. Each config call sends the
 * ConfigRequest parameters as the query; the hot-word click report is a form post whose values
 * the caller has already URL-encoded.
 */
public interface NewConfigService {

    @GET("config/service")
    Observable<ServiceConfig> getServiceConfig(@QueryMap Map<String, Object> params);

    @GET("config/update")
    Observable<UpdateConfig> getUpdateConfig(@QueryMap Map<String, Object> params);

    @GET("config/banner_end_page")
    Observable<AdConfig> getBannerEndPageConfig(@QueryMap Map<String, Object> params);

    @GET("config/lock_screen")
    Observable<AdConfig> getLockScreenConfig(@QueryMap Map<String, Object> params);

    @GET("config/memory_end_page")
    Observable<AdConfig> getMemoryEndPageConfig(@QueryMap Map<String, Object> params);

    @GET("config/other_end_page")
    Observable<AdConfig> getOtherEndPageConfig(@QueryMap Map<String, Object> params);

    @GET("config/charge_dialog")
    Observable<AdConfig> getChargeDialogConfig(@QueryMap Map<String, Object> params);

    @GET("config/boost_dialog")
    Observable<AdConfig> getBoostDialogConfig(@QueryMap Map<String, Object> params);

    @GET("config/transparent")
    Observable<AdConfig> getTransparentConfig(@QueryMap Map<String, Object> params);

    @GET("config/search")
    Observable<SearchConfig> getSearchConfig(@QueryMap Map<String, Object> params);

    @GET("search/hot_words")
    Observable<HotWordResponse> getHotWordModel(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("search/hot_word_click")
    Observable<ResponseBody> postClickHotWord(@FieldMap(encoded = true) Map<String, Object> params);
}
