// Stand-in for the Jahia host: a node's roles by principal.
package org.jahia.services.content;

import java.util.HashMap;
import java.util.Set;

public class JCRNodeWrapper extends HashMap<String, Set<String>> {

    private boolean aclInheritanceBreak;

    public boolean getAclInheritanceBreak() {
        return aclInheritanceBreak;
    }

    public void setAclInheritanceBreak(boolean value) {
        aclInheritanceBreak = value;
    }

    public void grantRoles(String principal, Set<String> roles) {
        // Keeps roles only in memory, whereas Jahia writes them to the node's ACL.
        put(principal, roles);
    }

    @Override
    public String toString() {
        return "inheritance broken " + aclInheritanceBreak + ", roles " + super.toString();
    }
}
