/*
 * Stand-in for the app's backend (ProjectConfig.BASE_URL and VERSION_URL can't be had here): a
 * MockWebServer on 127.0.0.1 whose dispatcher computes each answer from stubs/backend/data.json,
 * following the contract in the README. start() points "base.url" and "version.url" at it.
 */
package stub;

import com.dravevel.android.emergency.ProjectConfig;
import com.google.gson.Gson;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Backend extends Dispatcher {
    static class Account {
        String phone, password, appKey, auth, region;
    }

    static class Resource {
        String region, type;
    }

    public static class Version {
        String appId, versionName, url;
        int versionCode;
    }

    public static class Data {
        Map<String, String> regions;
        List<Account> accounts;
        List<Resource> resources;
        public List<Version> versions;
    }

    private static final Gson GSON = new Gson();
    private static MockWebServer server;
    public static Data data;

    public static synchronized MockWebServer start() throws IOException {
        if (server == null) {
            try (Reader reader = new FileReader("stubs/backend/data.json")) {
                data = GSON.fromJson(reader, Data.class);
            }
            server = new MockWebServer();
            server.setDispatcher(new Backend());
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            System.setProperty("base.url", server.url(HttpUrl.get(ProjectConfig.BASE_URL).encodedPath()).toString());
            System.setProperty("version.url", server.url(HttpUrl.get(ProjectConfig.VERSION_URL).encodedPath()).toString());
        }
        return server;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        List<Object> datas = new ArrayList<>();
        String refused = null;
        if (path.equals(HttpUrl.get(ProjectConfig.VERSION_URL).encodedPath())) {
            Version newest = null;
            for (Version version : data.versions) {
                if (version.appId.equals(url.queryParameter("appId")) && (newest == null || version.versionCode > newest.versionCode)) {
                    newest = version;
                }
            }
            datas.add(newest);
            refused = newest == null ? "没有版本" : null;
        } else if (path.endsWith("/login") || path.endsWith("/region")) {
            boolean login = path.endsWith("/login");
            for (Account account : data.accounts) {
                if (login ? account.phone.equals(url.queryParameter("phone")) && account.password.equals(url.queryParameter("password"))
                        : account.appKey.equals(url.queryParameter("appKey"))) {
                    Map<String, String> user = new HashMap<>();
                    user.put("region", account.region);
                    user.put("name", data.regions.get(account.region));
                    if (login) {
                        user.put("appKey", account.appKey);
                        user.put("auth", account.auth);
                    }
                    datas.add(user);
                }
            }
            refused = datas.isEmpty() ? (login ? "手机号或密码错误" : "未登录") : null;
        } else if (path.endsWith("/resourceCount") && data.regions.containsKey(url.queryParameter("region"))) {
            // One entry a type that the data knows, counting that type's resources in the region.
            Map<String, Integer> totals = new LinkedHashMap<>();
            for (Resource resource : data.resources) {
                int add = resource.region.equals(url.queryParameter("region")) ? 1 : 0;
                totals.put(resource.type, totals.containsKey(resource.type) ? totals.get(resource.type) + add : add);
            }
            for (Map.Entry<String, Integer> total : totals.entrySet()) {
                Map<String, Object> count = new HashMap<>();
                count.put("type", total.getKey());
                count.put("total", total.getValue());
                datas.add(count);
            }
        } else if (path.endsWith("/resourceCount")) {
            refused = "未知区域";
        } else {
            return new MockResponse().setResponseCode(404);
        }
        Map<String, Object> answer = new HashMap<>();
        answer.put("code", refused == null ? 0 : 1);
        answer.put("msg", refused == null ? "ok" : refused);
        answer.put("datas", refused == null ? datas : null);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(GSON.toJson(answer));
    }
}
