// Stand-in: the plugin host library's service callback type, named by PluginFacade.serviceTypes.
package app.proxy;

public interface ServiceCallback {
}
