// Stand-in for the Jahia host.
package org.jahia.services.content;

import javax.jcr.RepositoryException;

public interface JCRCallback<T> {

    T doInJCR(JCRSessionWrapper session) throws RepositoryException;
}
