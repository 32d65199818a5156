/*
 * Implements an OkHttp interceptor that unwraps a JSON envelope of the form {code, message, data
 * or datas} before Retrofit converts the body. It reads the whole body as a string and passes
 * through responses that are empty, or whose JSON has no code, with a body rebuilt from that
 * string. When code is not 200, it reports an IOException carrying the message to Bugly and
 * returns a copy built by newBuilder with no replacement body. On success, the body becomes either
 * the whole envelope, when datas exists, or only the data value.
 */
package security.antivirus.power.boost.master.clean.util.network;

import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public  class ApiResponseInterceptor implements Interceptor {
    private final String codeKey = "code";
    private final String messageKey = "message";
    private final String dataKey = "data";
    private final String datasKey = "datas";
    private final int successCode = 200; //返回成功的code

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        MediaType mediaType = body.contentType();
        // body.string() consumes the stream, so the return paths that set a body rebuild it from
        // responseStr.
        String responseStr = body.string();

        if (TextUtils.isEmpty(responseStr)) {
            response = response.newBuilder()
                    .body(ResponseBody.create(mediaType, responseStr))
                    .build();
            return response;
        }

        try {
            JSONObject jsonRoot = new JSONObject(responseStr);
            if (!jsonRoot.has(codeKey)) {
                return response.newBuilder()
                        .body(ResponseBody.create(mediaType, responseStr))
                        .build();
            }

            // The cast expects code to parse as an integer value.
            int code = (int) jsonRoot.get(codeKey);
            String message = "";
            if (jsonRoot.has(messageKey)) {
                message = (String) jsonRoot.get(messageKey);
            }

            if (code != successCode) {
                //异常 包装异常类型 固定返回
                IOException exceptionByResponseCode = new IOException("Response Error " + " message " + message);
                CrashReport.postCatchedException(exceptionByResponseCode);

                return response.newBuilder()
                        .build();
            }

            // Example: {"code":200,"datas":[1,2]} keeps the full envelope as the body, while
            // {"code":200,"data":{"id":1}} yields just {"id":1}.
            if (jsonRoot.has(datasKey)) {
                ResponseBody trueBody = ResponseBody.create(mediaType, responseStr);
                return response.newBuilder()
                        .body(trueBody)
                        .build();
            } else {
                // get throws JSONException when neither datas nor data is present, and the catch
                // below turns that into an IOException.
                Object result = jsonRoot.get(dataKey);
                ResponseBody trueBody = ResponseBody.create(mediaType, result.toString());
                return response.newBuilder()
                        .body(trueBody)
                        .build();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // intercept may throw only IOException as a checked exception, so parse failures are
            // rewrapped and reach the caller through OkHttp's normal failure path.
            throw new IOException(e.getMessage());
        } finally {
            response.close();
        }
    }
}
