package unnamed;

import com.squareup.okhttp.OkHttpClient;

public class HttpClient extends OkHttpClient {
}
