/*
 * Fetches the theme catalog over HTTP and hands a launcher model and a parsed theme list to an
 * IThemeLoadListener. loadThemes builds an OkHttp client with a disk cache and enqueues the
 * request. Both Retrofit callbacks send the JSON to onResultThemes. If the request fails or
 * returns an error status, they use the copy that ThemeUtils saved from the last good response.
 * onResultThemes decodes the Base64 "launcher" object, stores its package and class names in
 * ThemeUtils static fields, and turns the "themes" array into ThemePojo objects through
 * parseThemesList. isNetworkAvailable decides which Cache-Control header the interceptor sets.
 */
package com.welrovan.smart.android.theme.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Base64;

import com.welrovan.smart.android.theme.utils.AppModel;
import com.welrovan.smart.android.theme.utils.ThemePojo;
import com.welrovan.smart.android.theme.utils.ThemeUtils;

import java.io.IOException;
import java.io.InputStream;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class RequestServiceImpl {
    /**
     * Created eagerly when the class loads; the private constructor leaves get() as the only way
     * to reach it.
     */
    private static RequestServiceImpl _instance=new RequestServiceImpl();
    public static RequestServiceImpl get(){
        return _instance;
    }

    private RequestServiceImpl() {

    }
    /**
     * setResult receives the launcher model and the theme list. onError receives a short fixed
     * message when there is no usable data or parsing fails.
     */
    public interface IThemeLoadListener{
        void  setResult(AppModel model, List<ThemePojo> result);
        void  onError(String error);
    }

    @SuppressLint("NewApi")
    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mgr != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                NetworkCapabilities networkCapabilities = mgr.getNetworkCapabilities(mgr.getActiveNetwork());
                // A null capabilities object leaves result false, so no active network reads as
                // offline.
                if (networkCapabilities != null)
                    result = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Network[] networks = mgr.getAllNetworks();
                if (networks != null) {
                    for (int i = 0; i < networks.length; i++) {
                        if (networks[i] != null) {
                            NetworkInfo info=mgr.getNetworkInfo(networks[i]);
                            if (info.isConnected()){
                                return true;
                            }
                        }
                    }

                }
            } else {
                NetworkInfo[] info = mgr.getAllNetworkInfo();
                if (info != null) {
                    for (int i = 0; i < info.length; i++) {
                        if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
                NetworkInfo info2=mgr.getActiveNetworkInfo();
                if (info2 !=null && info2.isConnected()){
                    result=true;
                }
            }
        }
        return result;
    }

    /**
     * Reads the bundled result.json asset in one read, sized by available(), and decodes it as
     * UTF-8. Returns null if the asset cannot be opened or read.
     */
    public String loadJSONFromAsset(Context c) {
        String json = null;
        try (InputStream is = c.getAssets().open("result.json")) {
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    /**
     * A null json does nothing, and the listener is never called. A bad "launcher" entry falls
     * back to a default AppModel. A missing "themes" array throws JSONException, which loadThemes
     * reports as "Error in parsing data".
     */
    public void onResultThemes(Context context,JSONObject json,IThemeLoadListener listener) throws JSONException {
            if (json !=null) {
                AppModel launcher = new AppModel();
                try {
                    String launcherJSon = json.getString("launcher");
                    byte[] data=Base64.decode(launcherJSon, Base64.DEFAULT);
                    JSONObject new_obj = new JSONObject(new String(data));
                    System.out.println(new_obj.toString());
                    // These static fields are set before AppModel(new_obj) runs. If packageName
                    // parses but a later step throws, the fallback AppModel() still picks up the
                    // new LAUNCHER_PACKAGE_.
                    ThemeUtils.LAUNCHER_PACKAGE_=new_obj.getString("packageName");
                    ThemeUtils.CLASS_NAME=new_obj.getString("className");
                    launcher = new AppModel(new_obj);
                }catch (Exception e){
                    e.printStackTrace();
                    launcher = new AppModel();
                }

                JSONArray jsonThemes = json.getJSONArray("themes");
                List<ThemePojo> items = parseThemesList(jsonThemes);
                listener.setResult(launcher,items);
            }
    }

    /**
     * Entries that fail ThemePojo construction, such as one missing urlThumb, are skipped. The
     * rest keep their array order. An empty array gives an empty list.
     */
    public List<ThemePojo> parseThemesList(JSONArray json) {
        List<ThemePojo> items = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            try {
                items.add(new ThemePojo(json.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return items;
    }

    /**
     * Orders themes by how many of pojo's tags each one shares, most first. Ties go to the newer
     * time, then the fewer downloads, then the name by locale collation. Example: pojo tags [a,b],
     * A tags [a], B tags [a,b] gives cnt_a=1 and cnt_b=2. ret is then 1, so B sorts before A.
     */
    public static final Comparator<ThemePojo> getRelatedComparator(final  ThemePojo pojo){
        // One Collator for the default locale is created per comparator and reused by every
        // compare call.
        final Collator collator=Collator.getInstance();
        return  new Comparator<ThemePojo>() {
            @Override
            public final int compare(ThemePojo a, ThemePojo b) {
                int ret=0;
                int cnt_a = 0;
                int cnt_b = 0;

               // Each tag of pojo is counted once per occurrence, so a tag repeated in pojo adds
               // twice for a theme that has it.
               for(String tag:pojo.getTag()){
                    if (a.getTag().contains(tag)){
                       cnt_a++;
                   }
                    if (b.getTag().contains(tag)){
                       cnt_b++;
                    }
                }
                ret = cnt_b - cnt_a;

                if (ret == 0) {
                    ret = Long.compare(b.getTime(), a.getTime());
                    if (ret == 0){
                        // Ascending order here, so a theme with fewer downloads comes first.
                        ret = Long.compare(a.getDownloads(), b.getDownloads());
                        if (ret == 0){
                            ret = collator.compare(a.getName().trim(), b.getName().trim());
                        }
                    }
                }

                return ret;
            }
        };
    }

    /**
     * Returns at once; the result arrives later through listener. Each call builds a new client
     * with a 10 MiB cache in the app's cache directory.
     */
    public void loadThemes(final Context context, final IThemeLoadListener listener) {

        OkHttpClient client = new OkHttpClient.Builder()
                .cache(new Cache(context.getCacheDir(), 10*1024*1024))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();

                        // Online, cached responses up to 600 seconds old are reused. Offline,
                        // only-if-cached with max-stale of 604800 seconds (7 days) serves a copy
                        // up to a week stale. With no cached copy, OkHttp answers 504, which lands
                        // in the readResponse branch below.
                        if (isNetworkAvailable(context)) {
                            request = request.newBuilder().header("Cache-Control", "public, max-age=" + 600).build();
                        } else
                            {
                            request = request.newBuilder().header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60  *24*7).build();
                        }

                        return chain.proceed(request);
                    }
                })
                .build();
        //2.create retrofit instance
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(IRequestService.BASE_URL)
                .client(client)

                .build();

        //3.create service and bridge invocation of retrofit
        IRequestService service = retrofit.create(IRequestService.class);//generate api service, this step is similar to create proxy using reflect

        //4.using service to transact request
        Call<ResponseBody> themesCall = service.loadUrl(IRequestService.URL);
        themesCall.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response)  {


                    try {
                        JSONObject json = null;
                        // A successful body is parsed and saved pretty-printed through
                        // writeResponse, so later failures can reuse it. Any non-2xx status reads
                        // that saved copy instead.
                        if (response.isSuccessful()) {
                            // A body that is not valid JSON throws into the catch below and
                            // reports a parse error. It does not fall back to the saved copy.
                            json = new JSONObject(response.body().string());
                            ThemeUtils.get().writeResponse(context, json.toString(2));
                        } else {
                            json = ThemeUtils.get().readResponse(context);
                        }
                        if (json != null) {
                            // An exception thrown inside the listener's setResult is also caught
                            // below, which then calls onError.
                            RequestServiceImpl.this.onResultThemes(context, json, listener);
                        } else {
                            listener.onError("Error Occured");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onError("Error in parsing data");
                    }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {

                    JSONObject json = ThemeUtils.get().readResponse(context);
                    if (json != null) {
                        RequestServiceImpl.this.onResultThemes(context, json, listener);
                    } else {
                        listener.onError("Error Occured");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError("Error in parsing data");
                }
                
            }

        });
    }
   
}
