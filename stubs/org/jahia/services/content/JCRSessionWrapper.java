// Stand-in for the Jahia host: in-memory nodes by path.
package org.jahia.services.content;

import java.util.LinkedHashMap;

public class JCRSessionWrapper extends LinkedHashMap<String, JCRNodeWrapper> {

    public int saves;

    public boolean nodeExists(String path) {
        return containsKey(path);
    }

    public JCRNodeWrapper getNode(String path) {
        return get(path);
    }

    public void save() {
        saves++;
    }
}
