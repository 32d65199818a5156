package security.antivirus.power.boost.master.clean.util.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The config calls rest on the envelope {code, data, message} being unwrapped. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiResponseInterceptorTest {

    private static String fetch(String served) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ApiResponseInterceptor())
                .addInterceptor(chain -> new Response.Builder()
                        .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(MediaType.parse("application/json"), served))
                        .build())
                .build();
        try (Response response = client.newCall(new Request.Builder().url("http://127.0.0.1/config").build()).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void successUnwrapsData() throws IOException {
        assertEquals("{\"x\":1}", fetch("{\"code\":200,\"message\":\"\",\"data\":{\"x\":1}}"));
    }

    @Test
    public void datasKeepsWholeEnvelope() throws IOException {
        String served = "{\"code\":200,\"datas\":[1,2]}";
        assertEquals(served, fetch(served));
    }

    @Test
    public void bodyWithoutCodeIsPassedOn() throws IOException {
        assertEquals("{\"x\":1}", fetch("{\"x\":1}"));
    }

    @Test
    public void unparsableBodyIsAnIoError() {
        try {
            fetch("not json");
            fail("expected IOException");
        } catch (IOException expected) {
            // the caller's error path runs
        }
    }
}
