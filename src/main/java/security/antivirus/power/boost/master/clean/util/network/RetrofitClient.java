/*
 * Holds one Retrofit instance that builds API services against AppConfig.apiBaseUrl, with Gson
 * conversion and RxJava call adapters. Its OkHttp client uses 25-second connect, read and write
 * timeouts, a logging interceptor and ApiResponseInterceptor. The holder idiom creates the
 * instance the first time getInstance runs. setDebugLog takes effect only if it is called before
 * then, because the constructor reads the flag once.
 */
package security.antivirus.power.boost.master.clean.util.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import security.antivirus.power.boost.master.clean.AppConfig;

public class RetrofitClient {
    /**
     * Read only in the constructor; the default of true logs full request and response bodies.
     */
    private static boolean debugLog = true;
    private final int connectTimeout = 25;// 连接超时时长x秒
    private final int readTimeout = 25;// 读数据超时时长x秒  
    private final Retrofit retrofit;
    private final OkHttpClient httpClient;

    public static void setDebugLog(boolean enable) {
        debugLog = enable;
    }

    public static RetrofitClient getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The logging interceptor is added first and is therefore the outermost, so the response body
     * it logs is the one ApiResponseInterceptor has already rewritten.
     */
    private RetrofitClient() {
        httpClient = new OkHttpClient().newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(readTimeout, TimeUnit.SECONDS)
                .addInterceptor(debugLog
                        ?
                        new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY) //显示日志
                        :
                        new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE) //不显示日志
                )
                .addInterceptor(new ApiResponseInterceptor())
                .build();
        retrofit = new Retrofit
                .Builder()
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(AppConfig.apiBaseUrl)
                .build();
    }

    /**
     * The JVM initializes Holder on first access, which gives lazy, thread-safe creation without
     * explicit locking.
     */
    private static class Holder {
        public static final RetrofitClient INSTANCE = new RetrofitClient();
    }

    //参数只能是一个接口类
    public <T> T createService(final Class<T> service) {
        // Retrofit.create needs an interface type; a null is rejected here with a clear message
        // instead.
        if (service == null) {
            throw new RuntimeException("Api service is null");
        }
        return retrofit.create(service);
    }
}
