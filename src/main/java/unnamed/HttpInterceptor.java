package unnamed;

import com.squareup.okhttp.Interceptor;

public interface HttpInterceptor extends Interceptor {
}
