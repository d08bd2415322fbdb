// Stand-in: the plugin host library's service interface, as ServiceFacade delegates to it. PluginHost implements it.
package app.host;

import android.content.Context;
import android.content.Intent;

public interface DelegateService {
    String getProperty(String key);

    boolean launchIntent(Context context, Intent intent);

    boolean checkAccess(String packageName, String accessType);
}
