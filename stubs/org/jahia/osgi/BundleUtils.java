// Stand-in for the Jahia host, which activates the component.
package org.jahia.osgi;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.dravevio.provisioninggenerator.services.ArchiveFolderAccess;
import org.jahia.api.content.JCRTemplate;
import org.jahia.services.content.JCRNodeWrapper;

public class BundleUtils {

    public static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    public static <T> T getOsgiService(Class<T> type, String filter) {
        // The filter is ignored and lookup is by class alone, whereas Jahia's OSGi lookup applies
        // the filter.
        return type.cast(SERVICES.get(type));
    }

    public static void main(String[] args) throws Exception {
        final JCRTemplate template = new JCRTemplate();
        for (final String path : args) {
            template.session.put(path, new JCRNodeWrapper());
        }
        SERVICES.put(JCRTemplate.class, template);
        // As the OSGi runtime does: activate is protected.
        final Method activate = ArchiveFolderAccess.class.getDeclaredMethod("activate");
        activate.setAccessible(true);
        activate.invoke(new ArchiveFolderAccess());
        template.session.forEach((path, folder) -> System.out.println(path + ": " + folder));
        System.out.println("saves: " + template.session.saves);
    }
}
