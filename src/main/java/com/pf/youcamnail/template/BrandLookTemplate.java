/*
 * Represents a downloaded brand look as a look template built from makeup item metadata. Only its
 * guid and locale names come from the input; the shape id is fixed, and its scale comes from
 * looking that same shape up in the repository. It reports an empty thumbnail path, and applying
 * it to a project or turning it into a database item throws.
 */
package com.pf.youcamnail.template;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pf.youcamnail.manicure.Manicurist;
import com.pf.youcamnail.manicure.NailShape;
import com.pf.youcamnail.networkmanager.database.makeup.MakeupItemMetadata;
import com.pf.youcamnail.pages.project.ProjectManager;

public class BrandLookTemplate extends TemplateManager.LookTemplate {

    public BrandLookTemplate(@NonNull MakeupItemMetadata metadata, @Nullable TemplateManager.LocaleNames localeNames) {
        super(metadata.guid, "", localeNames, null, "Shape_D_03", "", NailShape.scaleFor(TemplateRepository.findById(TemplateRepository.TemplateKind.SHAPE, "Shape_D_03")));
    }

    @Override
    public String getThumbPath() {
        return "";
    }

    @Override
    public void applyTo(@NonNull Manicurist manicurist, @NonNull ProjectManager.Project p, boolean mergeLayers) {
        throw new UnsupportedOperationException("BrandLook does not support method: applyTo");
    }

    @Override
    TemplateDB.Item toDbItem() {
        throw new UnsupportedOperationException("BrandLook does not support method: toDBO");
    }
}
