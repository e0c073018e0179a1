package org.dravevio.provisioninggenerator.services;

import java.util.Collections;

import javax.jcr.RepositoryException;

import org.jahia.api.content.JCRTemplate;
import org.jahia.osgi.BundleUtils;
import org.jahia.services.content.JCRNodeWrapper;
import org.osgi.service.component.annotations.Activate;
import org.osgi.service.component.annotations.Component;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Restricts access to the archive folder at bundle start.
 */
@Component(service = {}, immediate = true)
public class ArchiveFolderAccess {

    private static final Logger LOGGER = LoggerFactory.getLogger(ArchiveFolderAccess.class);

    /**
     * Path of the archive folder.
     */
    public static final String ARCHIVE_FOLDER_PATH = "/sites/systemsite/files/provisioning-generator";

    // The reader principal and role of the restricted archive folder.
    static final String READER_PRINCIPAL = "g:site-privileged";
    static final String READER_ROLE = "privileged";

    /**
     * Breaks the ACL inheritance of a folder and grants the reader role to the
     * reader principal.
     *
     * @param folder Folder as {@link JCRNodeWrapper}.
     * @return {@code true} if the folder was changed, {@code false} if it was already restricted.
     */
    public static boolean restrict(JCRNodeWrapper folder) throws RepositoryException {
        // `AclInheritanceBreak` indicate if a folder is restricted.
        if (folder.getAclInheritanceBreak()) {
            // Only the inheritance break is checked, so a folder already broken by other means
            // keeps its current grants and gets no reader role.
            return false;
        }

        // Setting any `AclInheritanceBreak` means a restriction of the default behaviour.
        folder.setAclInheritanceBreak(true);

        folder.grantRoles(READER_PRINCIPAL, Collections.singleton(READER_ROLE));

        return true;
    }

    @Activate
    protected void activate() {
        final JCRTemplate jcrTemplate = BundleUtils.getOsgiService(JCRTemplate.class, null);
        if (jcrTemplate == null) {
            // Without the service nothing is applied and nothing is logged.
            return;
        }

        try {
            jcrTemplate.doExecuteWithSystemSessionAsUser(null, "default", null, session -> {
                // A folder created after activation is not restricted until the component
                // activates again.
                if (session.nodeExists(ARCHIVE_FOLDER_PATH)) {
                    final JCRNodeWrapper folder = session.getNode(ARCHIVE_FOLDER_PATH);
                    // Saving only on change avoids an empty save on every start.
                    if (restrict(folder)) {
                        session.save();
                    }
                }

                return null;
            });
        } catch (RepositoryException | RuntimeException exception) {
            // Failures are only logged, so activation still succeeds and the folder can stay
            // unrestricted.
            LOGGER.warn("Could not apply the access rules of {}: {}", ARCHIVE_FOLDER_PATH, exception.toString());
        }
    }
}
