// Stand-in for the component registry's instance provider.
package components;

import messaging.RpcClient;

public interface InstanceProvider {
    Object provide(RpcClient client);
}
