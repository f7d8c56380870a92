package com.pf.common.utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

/**
 * {@link IniParser} under the name the template reader uses.
 */
public class IniFile extends IniParser {

    public IniFile(InputStream content) throws IOException {
        super(content);
    }

    public Set<String> getSections() {
        return getSectionNames();
    }
}
