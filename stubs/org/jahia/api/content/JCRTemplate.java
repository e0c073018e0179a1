// Stand-in for the Jahia host: one in-memory session.
package org.jahia.api.content;

import java.util.Locale;

import javax.jcr.RepositoryException;

import org.jahia.services.content.JCRCallback;
import org.jahia.services.content.JCRSessionWrapper;

public class JCRTemplate {

    public final JCRSessionWrapper session = new JCRSessionWrapper();

    public <T> T doExecuteWithSystemSessionAsUser(Object user, String workspace, Locale locale,
            JCRCallback<T> callback) throws RepositoryException {
        // Ignores user, workspace and locale, unlike Jahia.
        return callback.doInJCR(session);
    }
}
