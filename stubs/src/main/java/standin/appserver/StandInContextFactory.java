/*
 * Stand-in for the application server's naming: named in jndi.properties, so new InitialContext()
 * reaches it whenever this jar is on the classpath. It binds one work manager under
 * com.ibm.wps.WorkManager; bind adds others.
 */
package standin.appserver;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

public class StandInContextFactory implements InitialContextFactory {

    private static final Map<String, Object> BOUND = new ConcurrentHashMap<>();

    static {
        BOUND.put("com.ibm.wps.WorkManager", new StandInWorkManager(4));
    }

    /**
     * The environment argument is ignored; all contexts share one static map.
     */
    public Context getInitialContext(Hashtable<?, ?> environment) {
        return (Context) Proxy.newProxyInstance(StandInContextFactory.class.getClassLoader(),
                new Class<?>[] {Context.class}, StandInContextFactory::invoke);
    }

    private static Object invoke(Object proxy, Method method, Object[] args) throws NamingException {
        switch (method.getName()) {
        case "lookup":
            Object bound = BOUND.get(args[0].toString());
            if (bound == null) {
                throw new NameNotFoundException(args[0] + " is not bound");
            }
            return bound;
        case "bind":
            if (BOUND.putIfAbsent(args[0].toString(), args[1]) != null) {
                throw new NameAlreadyBoundException(args[0].toString());
            }
            return null;
        case "close":
            return null;
        // Any other call, such as rebind or list, throws OperationNotSupportedException here,
        // unlike a full naming service.
        default:
            throw new OperationNotSupportedException(method.getName());
        }
    }
}
