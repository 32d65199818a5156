/*
 * Builds Retrofit instances for any base URL, all from one shared OkHttpClient.Builder with
 * 5-second timeouts and logging set to NONE. getInstance must run before create, because the
 * static OkHttp builder is assigned only inside getInstance. Each create call builds a new
 * OkHttpClient and a new Retrofit. create is synchronized because it reassigns the shared static
 * retrofitBuilder.
 */
package security.antivirus.power.boost.master.clean.util.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class RetrofitFactory {
    private static RetrofitFactory instance;
    private static Retrofit.Builder retrofitBuilder;
    private static OkHttpClient.Builder okHttpBuilder;


    private RetrofitFactory() {
    }

    public static RetrofitFactory getInstance() {
        if (instance == null) {
            synchronized (RetrofitFactory.class) {
                if (instance == null) {
                    okHttpBuilder = new OkHttpClient.Builder()
                            .readTimeout(5, TimeUnit.SECONDS)
                            .writeTimeout(5, TimeUnit.SECONDS)
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE));
                    instance = new RetrofitFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Each call produces an independent Retrofit, so callers should keep the result rather than
     * call this per request.
     */
    public synchronized Retrofit create(String baseUrl) {

        retrofitBuilder = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        return retrofitBuilder
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpBuilder.build())
                .baseUrl(baseUrl)
                .build();
    }

}
