/*
 * Checks ArchiveFolderAccess against in-memory Jahia stubs: the folder must be in the stub session
 * and the template in BundleUtils.SERVICES before activate() runs, and results are read from the
 * node's toString and the session's save counter.
 */
package org.dravevio.provisioninggenerator.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.jahia.api.content.JCRTemplate;
import org.jahia.osgi.BundleUtils;
import org.jahia.services.content.JCRNodeWrapper;
import org.junit.Test;

public class ArchiveFolderAccessTest {

    @Test
    public void activationRestrictsAndSavesOnce() {
        final JCRTemplate template = new JCRTemplate();
        final JCRNodeWrapper folder = new JCRNodeWrapper();
        template.session.put(ArchiveFolderAccess.ARCHIVE_FOLDER_PATH, folder);
        BundleUtils.SERVICES.put(JCRTemplate.class, template);
        new ArchiveFolderAccess().activate();
        // A restricted folder is not saved again.
        new ArchiveFolderAccess().activate();
        // Two activations must leave inheritance broken with principal g:site-privileged holding
        // role privileged, after only one save.
        assertEquals("inheritance broken true, roles {g:site-privileged=[privileged]}", folder.toString());
        assertEquals(1, template.session.saves);
    }

    @Test
    public void restrictLeavesABrokenFolder() throws Exception {
        final JCRNodeWrapper folder = new JCRNodeWrapper();
        folder.setAclInheritanceBreak(true);
        // A folder whose inheritance is already broken gives false and gets no roles.
        assertFalse(ArchiveFolderAccess.restrict(folder));
        assertEquals("inheritance broken true, roles {}", folder.toString());
    }
}
