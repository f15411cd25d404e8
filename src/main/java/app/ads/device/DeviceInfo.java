/*
 * Gathers device and app facts into one JSON object for the basic record. collect first reads the
 * package's own PackageInfo with no extra flags. It then adds Build's model, maker, OS release and
 * SDK level, the package name, its versionName and the default locale.
 */
package app.ads.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.Locale;

import org.json.JSONObject;

/**
 * 设备与应用信息, written into the "basic" record at the head of each buffer file.
 */
public class DeviceInfo {

    public JSONObject collect(Context context) throws Exception {
        PackageInfo pkg = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        JSONObject info = new JSONObject();
        info.put("model", Build.MODEL);
        info.put("maker", Build.MANUFACTURER);
        info.put("os_ver", Build.VERSION.RELEASE);
        info.put("sdk_int", Build.VERSION.SDK_INT);
        info.put("pkg", context.getPackageName());
        info.put("app_ver", pkg.versionName);
        info.put("locale", Locale.getDefault().toString());
        return info;
    }
}
