/*
 * Produces a fixed menu description as one JSON text in which only the InstaView tile's two
 * background colors come from the caller. getPreviewMenu stores the three colors in fields and
 * then calls getConsumerMenu. That method joins a header carrying a status object, a "menus"
 * object holding five tab-bar entries, and the closing braces. The Home tab nests seven tiles and
 * the More tab nests eleven list items, each built by its own private method that returns one JSON
 * object with no separator, so the enclosing builder inserts the commas. The color fields are the
 * only mutable state shared between calls, and they must be assigned before any builder runs.
 */
package com.quanelor.datasource.remote.menu

import com.quanelor.data.common.Color

/**
 * Builds the preview menu JSON locally instead of fetching it, using the
 * supplied colors for the color-dependent tiles.
 */
class FakeBrandedClientMenuPreviewService : BrandedClientMenuPreviewService {
    /**
     * Holds the last primary color passed to getPreviewMenu; getInstaviewTile writes its hex form
     * as the first "bgColors" entry. It starts as Color() until the first call overwrites it.
     */
    private var primaryColor: Color = Color()
    /**
     * Holds the last accent color passed to getPreviewMenu; getInstaviewTile writes its hex form
     * as the second "bgColors" entry.
     */
    private var accentColor: Color = Color()
    /**
     * Holds the last variant color passed to getPreviewMenu, assigned together with the other two
     * so all three always come from the same call.
     */
    private var variantColor: Color = Color()

    /**
     * Returns the whole menu text for the given colors. It does no I/O and builds the same
     * structure on every call; only the InstaView tile's colors change. If
     * primaryColor.toHexadecimal() yields P and accentColor.toHexadecimal() yields A, the
     * InstaView tile holds "bgColors": ["P", "A"]. The hex text is inserted between quotes without
     * escaping, so it must contain no quote or backslash for the result to stay valid JSON.
     */
    override fun getPreviewMenu(
        primaryColor: Color,
        accentColor: Color,
        variantColor: Color,
    ): String {
        // The three assignments have to come before getConsumerMenu, because the tile builders
        // read the fields rather than taking parameters. If they came afterwards, the menu would
        // carry the previous call's colors, or the Color() defaults on the first call.
        this.primaryColor = primaryColor
        this.accentColor = accentColor
        this.variantColor = variantColor
        // Every nested builder runs inside this call, so the colors stored just above are the ones
        // read while the text is assembled.
        return getConsumerMenu()
    }

    /**
     * Assembles the top-level document from three pieces that only make a balanced JSON object
     * when they are joined in this order.
     */
    private fun getConsumerMenu(): String {
        // getResponseHeaderStart leaves getMenuResponse open with a trailing comma after "status",
        // so the "menus" member from getConsumerTabbar becomes its second member.
        // getResponseHeaderEnd then closes getMenuResponse and the outer object.
        val result = getResponseHeaderStart() +
                getConsumerTabbar() +
                getResponseHeaderEnd()

        return result
    }

    /**
     * Opens the outer object and the "getMenuResponse" object, then appends the status member and
     * a comma. It opens two braces that getResponseHeaderEnd must close.
     */
    private fun getResponseHeaderStart(): String {
        // The comma is appended directly after the status text with no newline. Because JSON
        // ignores whitespace between tokens, the missing line break only affects layout.
        return "{\n"  +
                "  \"getMenuResponse\": {\n"  +
                getStatus() +
                ","
    }

    /**
     * Returns a constant status object with "code" 0 and a literal "ver" number. It is neither
     * read back nor computed anywhere in this class.
     */
    private fun getStatus(): String {
        return "\"status\":{\"code\": 0,\"ver\": 202211141605}"
    }

    /**
     * Emits the two closing braces matching the two opened in getResponseHeaderStart. The "menus"
     * object closes itself inside getConsumerTabbar, so adding or removing a level in either place
     * requires updating the other.
     */
    private fun getResponseHeaderEnd(): String {
        return "    }\n" + "  }\n"
    }

    /**
     * Builds the "menus" member: an object whose "items" array lists the five tab-bar entries in a
     * fixed order (Home, Search, My Agent, Calculator, More). That order decides their position in
     * the array.
     */
    private fun getConsumerTabbar(): String {
        // Each tab builder returns an object with no trailing comma, so the ",\n" separators here
        // go between entries and none follows the last (More). Any new tab must keep that pattern,
        // because a comma before "]" is not valid JSON.
        return "      \"menus\": {\n" +
                "\"items\": [" +
                getConsumerHomeTabbar() + ",\n" +
                getSearchTabbar() + ",\n" +
                getMyAgentTabbar() + ",\n" +
                getCalculatorTabbar() + ",\n" +
                getConsumerMoreTabbar() +
                "      ]\n" +
                "      }\n"

    }

    /**
     * Builds the Home tab. Besides the common tab fields it carries a "badge" array with the
     * single string "msgs", and a "subItems" array holding one group whose "items" are the seven
     * tiles in display order. The tiles are built fresh on each call, which is why InstaView picks
     * up the current colors.
     */
    private fun getConsumerHomeTabbar(): String {
        // The "icon" value is an inline encoded string embedded literally. Tab entries carry such
        // inline icons, while Home tiles use "iconUrl" instead.
        return "        {\n" +
                "          \"icon\": \"iVBORw0KGgoAAAANSUhEUgAAAB4AAAAeCAYAAAA7MK6iAAAABmJLR0QA/wD/AP+gvaeTAAAA50lEQVRIie2VPQrCMBxHnyJOgouDszfwAE4uegCv4BW8gLfoHdycHaRKj+HH4uDoYAXrkkCJbdq0iaLkwQ/akOQl/5IGPOUYADtgL54/wgi4AInIFRi7ls6BOCWVeQALF8I2EGQI1QSiL0Ao2rZVpT1gU0IqEwJ9pc2YIXAwkMqoY4yYAbcK0qyUogksgaclaSLm1NIBVhaFMmugqxNHDqQyUVqkliAuKkkN7umXRk6nSkdAw5un8KO7omVxLnVX2qp9bcde7MX/J7Z5jo3+dnk7PltYiORk0nkqBtS9kY7AxMryPT/HC3iFo+vzUfCkAAAAAElFTkSuQmCC\",\n" +
                "          \"title\": \"Home\",\n" +
                "          \"type\": \"tabBar\",\n" +
                "          \"badge\": [\n" +
                "            \"msgs\"\n" +
                "          ],\n" +
                "          \"isModal\": false,\n" +
                "          \"key\": \"Home Menu\",\n" +
                "          \"subItems\": [\n" +
                "            {\n" +
                "              \"items\": [\n" +
                getMapSearchTile() + ",\n" +
                getAdvancedSearchTile() + ",\n" +
                getSavedSearchTile() + ",\n" +
                getSearchByNumberTile() + ",\n" +
                getFavoritesTile() + ",\n" +
                getInstaviewTile() + ",\n" +
                getMyAgentTile() +
                "              ]\n" +
                "            }\n" +
                "          ]\n" +
                "        }"
    }

    /**
     * Builds the Search tab, which has no "subItems" and no "badge". Its "key" is the same string
     * used by the Map Search tile, "Results [Map View] (Map Search)".
     */
    private fun getSearchTabbar(): String {
        return "        {\n" +
                "          \"icon\": \"iVBORw0KGgoAAAANSUhEUgAAABgAAAAYCAYAAADgdz34AAAABmJLR0QA/wD/AP+gvaeTAAAAuklEQVRIie3VwQnCMBjF8V+dQmdwAQuedSdPLqDgHrqDuoWIBx2jB/WQHkpJ2oDFU/+QU17yyIO8j5EfmGGDGx7Yo0QR0U5r7R3XrksnWOOECp/IemKHBVY4RrRJLolLy/oFr8R+eyXJOTDHVoijV9/OM+Uey73Au08/SQhy6IxiCIMsRoPR4H8GsY82qMELByx/MSOvyJptGts/5xpUQm2v9bdpU9uZylVoyY0wcNoUDbOHMIxS2pE8vvoIWG76OlJWAAAAAElFTkSuQmCC\",\n" +
                "          \"title\": \"Search\",\n" +
                "          \"type\": \"tabBar\",\n" +
                "          \"isModal\": false,\n" +
                "          \"key\": \"Results [Map View] (Map Search)\"\n" +
                "        }"
    }

    /**
     * Builds the My Agent tab with no sub-items. The key "My Agent" is shared with the My Agent
     * tile and the My Agent entry in the More list.
     */
    private fun getMyAgentTabbar(): String {
        return "        {\n" +
                "          \"icon\": \"iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAAC63pUWHRSYXcgcHJvZmlsZSB0eXBlIGV4aWYAAHja7ZdtktwoDIb/c4ocAUkIieNgPqpygz1+XrDd0z2Z3SS1+2urTRmwwEJ+H0HPhPHX9xm+4aKSOSQ1zyXniCuVVLii4/G8yq4ppl1fD/HuvNjDY4BhErRyPlq95lfY9eOFew06Xu3BrxH2y9Ht+XIoa2VGpz8HCTufdkqXozLOTi5uz6EefLbtmrhDue55h2Vns57DsyEZVOqKhYR5CEncdTojkHWzVLS6awSF0Yx+khTO5ooEgrx83kPA+CzQi8h3L3xW/9H7JD7Xyy6ftMyXRuh8OUD6tfhb4qeF5RERvw6Y3K6+EHl2n3OcX1dThqL5yqgtNt1uMPGA5LJfyyiGW9G3XQqKxxobkPfY4oHSqBCDygyUqFOlSWO3jRpCTDzY0DI3lm1zMS7cZHFKq9BkkyJdHCQbjyACMz9iob1u2es1cqzcCVOZ4Iw2/r8p4Z8G/6SEOduSiKI/tEJcvPIaYSxyq8YsAKF5cdMt8F0u/PEpf5CqIKhbZscH1nicLg6lj9ySzVkwT9GeW4iC9csBJMLaimBIQCBmEqVM0ZiNCDo6AFVEzpL4AAFS5Y4gOYngPDJ2XmvjHaM9l5UzLzPOJoBQ7CYDmyIVsFJS5I8lRw5VFU2qmtXUgxatWXLKmnO2vA65amLJ1LKZuRWrLp5cPbu5e/FauAjOQC25WPFSSq0cKhaq8FUxv8Jy8CFHOvTIhx1+lKM2pE9LTVtu1ryVVjt36Tgmeu7WvZdeB4WBk2KkoSMPGz7KqBO5NmWmqTNPmz7LrA9qF9Wfyh9Qo4sab1Jrnj2owRrMbhe0jhNdzECME4G4LQJIaF7MolNKvMgtZrEwNoUygtTFJnRaxIAwDWKd9GD3Qe63uAX13+LGvyIXFrr/glwAup+5fUGtr9+5tomdu3BpGgW7D+PDa2Cv60et/tv27ejt6O3o7ejt6O3o7eh/4Gjijwf8Ext+AB9mneIv+NzlAAABg2lDQ1BJQ0MgcHJvZmlsZQAAeJx9kT1Iw0AcxV9TiyIVBzuIOGRonSyIinTUKhShQqgVWnUwufQLmjQkKS6OgmvBwY/FqoOLs64OroIg+AHi6OSk6CIl/i8ptIjx4Lgf7+497t4BQrPKNKtnAtB028ykkmIuvyr2viKEICKIISEzy5iTpDR8x9c9Any9i/Ms/3N/jgG1YDEgIBLPMsO0iTeIZzZtg/M+cYSVZZX4nHjcpAsSP3Jd8fiNc8llgWdGzGxmnjhCLJa6WOliVjY14mniqKrplC/kPFY5b3HWqnXWvid/YbigryxzneYoUljEEiSIUFBHBVXYiNOqk2IhQ/tJH/+I65fIpZCrAkaOBdSgQXb94H/wu1urODXpJYWTQOjFcT5iQO8u0Go4zvex47ROgOAzcKV3/LUmkPgkvdHRokfA4DZwcd3RlD3gcgcYfjJkU3alIE2hWATez+ib8sDQLdC/5vXW3sfpA5ClrtI3wMEhMFai7HWfd/d19/bvmXZ/P50WcrgEBjp2AAAABmJLR0QA+ACPAA/70eHPAAAACXBIWXMAAA3XAAAN1wFCKJt4AAAAB3RJTUUH5gUDFCwuKFQfbAAAAKlJREFUOMvN0j0OAVEUxfFf0Gg0o6PRae3CPizBFiioVSJaG5lGxQIUKpVCJZGQaGaSl4n5rJzm5d2b88+59z2KtcAGLQ20xgVn7OpCUvMQEU51IKE5VWXIL3NlSJG5FLKqYM5CtmHxjXGNJUdYhoUP+jWfuQ2dnOYU80zCGW7JfYAYozzAJDn3QcJ70O+iV5RAstRD2RyN/vh/AdIdxHgG9SteBb4HjvAFQ2AjeBFYP4YAAAAASUVORK5CYII=\",\n" +
                "          \"title\": \"My Agent\",\n" +
                "          \"type\": \"tabBar\",\n" +
                "          \"isModal\": false,\n" +
                "          \"key\": \"My Agent\"\n" +
                "        }"
    }

    /**
     * Builds the Calculator tab with no sub-items. Its icon literal matches the one in
     * getMyAgentTabbar character for character, so both tabs carry the same embedded icon.
     */
    private fun getCalculatorTabbar(): String {
        return "        {\n" +
                "          \"icon\": \"iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAAC63pUWHRSYXcgcHJvZmlsZSB0eXBlIGV4aWYAAHja7ZdtktwoDIb/c4ocAUkIieNgPqpygz1+XrDd0z2Z3SS1+2urTRmwwEJ+H0HPhPHX9xm+4aKSOSQ1zyXniCuVVLii4/G8yq4ppl1fD/HuvNjDY4BhErRyPlq95lfY9eOFew06Xu3BrxH2y9Ht+XIoa2VGpz8HCTufdkqXozLOTi5uz6EefLbtmrhDue55h2Vns57DsyEZVOqKhYR5CEncdTojkHWzVLS6awSF0Yx+khTO5ooEgrx83kPA+CzQi8h3L3xW/9H7JD7Xyy6ftMyXRuh8OUD6tfhb4qeF5RERvw6Y3K6+EHl2n3OcX1dThqL5yqgtNt1uMPGA5LJfyyiGW9G3XQqKxxobkPfY4oHSqBCDygyUqFOlSWO3jRpCTDzY0DI3lm1zMS7cZHFKq9BkkyJdHCQbjyACMz9iob1u2es1cqzcCVOZ4Iw2/r8p4Z8G/6SEOduSiKI/tEJcvPIaYSxyq8YsAKF5cdMt8F0u/PEpf5CqIKhbZscH1nicLg6lj9ySzVkwT9GeW4iC9csBJMLaimBIQCBmEqVM0ZiNCDo6AFVEzpL4AAFS5Y4gOYngPDJ2XmvjHaM9l5UzLzPOJoBQ7CYDmyIVsFJS5I8lRw5VFU2qmtXUgxatWXLKmnO2vA65amLJ1LKZuRWrLp5cPbu5e/FauAjOQC25WPFSSq0cKhaq8FUxv8Jy8CFHOvTIhx1+lKM2pE9LTVtu1ryVVjt36Tgmeu7WvZdeB4WBk2KkoSMPGz7KqBO5NmWmqTNPmz7LrA9qF9Wfyh9Qo4sab1Jrnj2owRrMbhe0jhNdzECME4G4LQJIaF7MolNKvMgtZrEwNoUygtTFJnRaxIAwDWKd9GD3Qe63uAX13+LGvyIXFrr/glwAup+5fUGtr9+5tomdu3BpGgW7D+PDa2Cv60et/tv27ejt6O3o7ejt6O3o7eh/4Gjijwf8Ext+AB9mneIv+NzlAAABg2lDQ1BJQ0MgcHJvZmlsZQAAeJx9kT1Iw0AcxV9TiyIVBzuIOGRonSyIinTUKhShQqgVWnUwufQLmjQkKS6OgmvBwY/FqoOLs64OroIg+AHi6OSk6CIl/i8ptIjx4Lgf7+497t4BQrPKNKtnAtB028ykkmIuvyr2viKEICKIISEzy5iTpDR8x9c9Any9i/Ms/3N/jgG1YDEgIBLPMsO0iTeIZzZtg/M+cYSVZZX4nHjcpAsSP3Jd8fiNc8llgWdGzGxmnjhCLJa6WOliVjY14mniqKrplC/kPFY5b3HWqnXWvid/YbigryxzneYoUljEEiSIUFBHBVXYiNOqk2IhQ/tJH/+I65fIpZCrAkaOBdSgQXb94H/wu1urODXpJYWTQOjFcT5iQO8u0Go4zvex47ROgOAzcKV3/LUmkPgkvdHRokfA4DZwcd3RlD3gcgcYfjJkU3alIE2hWATez+ib8sDQLdC/5vXW3sfpA5ClrtI3wMEhMFai7HWfd/d19/bvmXZ/P50WcrgEBjp2AAAABmJLR0QA+ACPAA/70eHPAAAACXBIWXMAAA3XAAAN1wFCKJt4AAAAB3RJTUUH5gUDFCwuKFQfbAAAAKlJREFUOMvN0j0OAVEUxfFf0Gg0o6PRae3CPizBFiioVSJaG5lGxQIUKpVCJZGQaGaSl4n5rJzm5d2b88+59z2KtcAGLQ20xgVn7OpCUvMQEU51IKE5VWXIL3NlSJG5FLKqYM5CtmHxjXGNJUdYhoUP+jWfuQ2dnOYU80zCGW7JfYAYozzAJDn3QcJ70O+iV5RAstRD2RyN/vh/AdIdxHgG9SteBb4HjvAFQ2AjeBFYP4YAAAAASUVORK5CYII=\",\n" +
                "          \"title\": \"Calculator\",\n" +
                "          \"type\": \"tabBar\",\n" +
                "          \"isModal\": false,\n" +
                "          \"key\": \"Calculator\"\n" +
                "        }"
    }

    /**
     * Builds the More tab. Unlike the other tabs, its "key" line ends with a comma because
     * getCustomerMoreMenuContent appends a further "subItems" member before the closing brace.
     */
    private fun getConsumerMoreTabbar(): String {
        return "        {\n" +
                "          \"icon\": \"iVBORw0KGgoAAAANSUhEUgAAABgAAAAYCAYAAADgdz34AAAABmJLR0QA/wD/AP+gvaeTAAAAKElEQVRIiWNgGAXDHjAisf/TwmwmKhs6CgYhGE1Fo4ByMJqKRsEQAADWCQMKYvEFtQAAAABJRU5ErkJggg==\",\n" +
                "          \"title\": \"More\",\n" +
                "          \"type\": \"tabBar\",\n" +
                "          \"isModal\": false,\n" +
                "          \"key\": \"More\",\n" +
                getCustomerMoreMenuContent() +
                "        }"
    }

    /**
     * Builds the "subItems" member of the More tab: one group whose "items" array lists eleven
     * list entries in display order. It ends with "]" and a newline but no comma, since it is the
     * last member of the More tab object.
     */
    private fun getCustomerMoreMenuContent(): String {
        // A StringBuilder collects the many appends here; the result is the same text that "+"
        // concatenation would produce.
        val result = StringBuilder()
        result.append("          \"subItems\": [\n")
        result.append("            {\n")
        result.append("              \"items\": [\n")

        // Each item except the last gets ",\n" appended after it. Items must stay separated by
        // exactly one comma. Reordering the lines only changes the display order, as long as the
        // final line keeps its plain "\n".
        result.append(getSavedSearchMoreItem()).append(",\n")
        result.append(getMyAgentMoreItem()).append(",\n")
        result.append(getMessagesMoreItem()).append(",\n")
        result.append(getTipsAndFactMoreItem()).append(",\n")
        result.append(getCalculatorMoreItem()).append(",\n")
        result.append(getPreferenceItem()).append(",\n")
        result.append(getTechnicalSupportMoreItem()).append(",\n")
        result.append(getDiscoverMoreItem()).append(",\n")
        result.append(getFeedbackMoreItem()).append(",\n")
        result.append(getPrivacyPolicyMoreItem()).append(",\n")
        // The last item is followed by a newline only. Adding an item after it means giving this
        // line a comma as well.
        result.append(getResetAgentCodeMoreItem()).append("\n")

        // Closes the items array, the single group object and the "subItems" array, matching the
        // three openings at the top of this method.
        result.append("              ]\n")
        result.append("            }\n")
        result.append("          ]\n")
        return result.toString()
    }

    /**
     * Builds the Preferences list item, keyed "General Settings". It is the only More item whose
     * key and title differ in wording other than the Support, Discover, Feedback and Saved
     * Searches entries. Its deeper indentation is cosmetic only, since whitespace between JSON
     * tokens does not change the parsed result.
     */
    private fun getPreferenceItem(): String {
        return "               {\n" +
                "                          \"icon\": \"iVBORw0KGgoAAAANSUhEUgAAABgAAAAYCAYAAADgdz34AAAABmJLR0QA/wD/AP+gvaeTAAABe0lEQVRIieWVPU5CQRDHfzGxUWNUDqENSqNSAoWW0HoB3lmM0YA2GjwIXsEzSIMfMVoTDWiexfuvO1lgedAZ/8nk7Zvvnd2Zhf+EAjAQFfIaLUVkdaAPNPVfBFZERfES6dTnTBaADpACQ60f9J9q3ZEs1XpuVI3DWVTN67QB3MrgTsafQAs4NA7LQFuyFOgCNdk2YgH6QWZP+Hpj+A670rE2/ViAJr6uH3JgEQZwQdxOhvhLMRXucFuGtwycmwBn4jm0yXHYW2S1d7dl38iscxvE4QB/u6ryNYZB4GDVyN4nBHgz8rVANnCCWKM57AAbE/ibwHYO+1+EJToCLvCHPomGZOU7JkeJHNwhf+v7BdyQ1fxVdApcS2Z1Z3Z0EmR8D5Qi+iXp2B0lsQBhoz0z3gsWe8BLYBNtNDsquiarS7LxsC4qA1f43dpRkXuy1ph+uCHVpjmJXdMTfUfKrGdkPfFGge5cqAOP+NlSwWdcES+RzkIPToiFnsy/jx8HKKj9DJnkGQAAAABJRU5ErkJggg==\",\n" +
                "                          \"title\": \"Preferences\",\n" +
                "                          \"type\": \"list\",\n" +
                "                          \"isModal\": false,\n" +
                "                          \"key\": \"General Settings\"\n" +
                "                        }"
    }

    /**
     * Builds the Saved Searches list item of type "list", keyed "Saved Searches List". That is the
     * same key the Home tab's Saved Searches tile uses, so both lead to one entry.
     */
    private fun getSavedSearchMoreItem(): String {
        return "                {\n" +
                "                  \"icon\": \"iVBORw0KGgoAAAANSUhEUgAAABgAAAAYCAYAAADgdz34AAAABmJLR0QA/wD/AP+gvaeTAAABSklEQVRIie3UvUocURQA4C9ieq2UZAtXQyB1igSCpU8ggoVvkMJuBdOkSRefQAyBkCZFmmDnH4g+gigSBWElaiMLm4Qkm7G4VxxXXZk7W4kHLsw9M3yXe85huI8Qz7GJBhYx0E18HE1kufW+W3gNrTY8w05Z+CHmr4HP12oZvA9LHfCm0JOkqGKrA/4fk6n4Sxx1wDPMpOIT+HkL/iEVrwlXz7BxA74iNL5wDAtj+A/TMfe2Dd9Gf1H4CT6jHpEGXuTer8f8Sfy2UDzGsatlOI2HvI773xgtisOnCKwJJXqG5dxN/go9mUrBH0XgD57m8hWXZ302BYc3EfnSlh+K+UOMpOIP8D1CY7l8VShXhoVUnNDADAfowSt8xK+Y/4HBMgfMRWgfuy5q3hJKVimDi3B+LOt4J0xScvTmnveECfmGr8JvoVUGvxtxBm9Wg+XOMqYCAAAAAElFTkSuQmCC\",\n" +
                "                  \"title\": \"Saved Searches\",\n" +
                "                  \"type\": \"list\",\n" +
                "                  \"isModal\": false,\n" +
                "                  \"key\": \"Saved Searches List\"\n" +
                "                }"
    }

    /**
     * Builds the My Agent list item. It uses the same icon literal as getSavedSearchMoreItem and
     * the key "My Agent" shared with the tab and tile.
     */
    private fun getMyAgentMoreItem(): String {
        return "                {\n" +
                "                  \"icon\": \"iVBORw0KGgoAAAANSUhEUgAAABgAAAAYCAYAAADgdz34AAAABmJLR0QA/wD/AP+gvaeTAAABSklEQVRIie3UvUocURQA4C9ieq2UZAtXQyB1igSCpU8ggoVvkMJuBdOkSRefQAyBkCZFmmDnH4g+gigSBWElaiMLm4Qkm7G4VxxXXZk7W4kHLsw9M3yXe85huI8Qz7GJBhYx0E18HE1kufW+W3gNrTY8w05Z+CHmr4HP12oZvA9LHfCm0JOkqGKrA/4fk6n4Sxx1wDPMpOIT+HkL/iEVrwlXz7BxA74iNL5wDAtj+A/TMfe2Dd9Gf1H4CT6jHpEGXuTer8f8Sfy2UDzGsatlOI2HvI773xgtisOnCKwJJXqG5dxN/go9mUrBH0XgD57m8hWXZ302BYc3EfnSlh+K+UOMpOIP8D1CY7l8VShXhoVUnNDADAfowSt8xK+Y/4HBMgfMRWgfuy5q3hJKVimDi3B+LOt4J0xScvTmnveECfmGr8JvoVUGvxtxBm9Wg+XOMqYCAAAAAElFTkSuQmCC\",\n" +
                "                  \"title\": \"My Agent\",\n" +
                "                  \"type\": \"list\",\n" +
                "                  \"isModal\": false,\n" +
                "                  \"key\": \"My Agent\"\n" +
                "                }"
    }

    /**
     * Builds the Messages list item, non-modal. Its title and key are both "Messages".
     */
    private fun getMessagesMoreItem(): String {
        return "                {\n" +
                "                  \"icon\": \"iVBORw0KGgoAAAANSUhEUgAAABgAAAAYCAYAAADgdz34AAAABmJLR0QA/wD/AP+gvaeTAAABSklEQVRIie3UvUocURQA4C9ieq2UZAtXQyB1igSCpU8ggoVvkMJuBdOkSRefQAyBkCZFmmDnH4g+gigSBWElaiMLm4Qkm7G4VxxXXZk7W4kHLsw9M3yXe85huI8Qz7GJBhYx0E18HE1kufW+W3gNrTY8w05Z+CHmr4HP12oZvA9LHfCm0JOkqGKrA/4fk6n4Sxx1wDPMpOIT+HkL/iEVrwlXz7BxA74iNL5wDAtj+A/TMfe2Dd9Gf1H4CT6jHpEGXuTer8f8Sfy2UDzGsatlOI2HvI773xgtisOnCKwJJXqG5dxN/go9mUrBH0XgD57m8hWXZ302BYc3EfnSlh+K+UOMpOIP8D1CY7l8VShXhoVUnNDADAfowSt8xK+Y/4HBMgfMRWgfuy5q3hJKVimDi3B+LOt4J0xScvTmnveECfmGr8JvoVUGvxtxBm9Wg+XOMqYCAAAAAElFTkSuQmCC\",\n" +
                "                  \"title\": \"Messages\",\n" +
                "                  \"type\": \"list\",\n" +
                "                  \"isModal\": false,\n" +
                "                  \"key\": \"Messages\"\n" +
                "                }"
    }

    /**
     * Builds the Tips and Facts list item, non-modal. Its title and key are identical.
     */
    private fun getTipsAndFactMoreItem(): String {
        return "                {\n" +
                "                  \"icon\": \"iVBORw0KGgoAAAANSUhEUgAAABgAAAAYCAYAAADgdz34AAAABmJLR0QA/wD/AP+gvaeTAAABSklEQVRIie3UvUocURQA4C9ieq2UZAtXQyB1igSCpU8ggoVvkMJuBdOkSRefQAyBkCZFmmDnH4g+gigSBWElaiMLm4Qkm7G4VxxXXZk7W4kHLsw9M3yXe85huI8Qz7GJBhYx0E18HE1kufW+W3gNrTY8w05Z+CHmr4HP12oZvA9LHfCm0JOkqGKrA/4fk6n4Sxx1wDPMpOIT+HkL/iEVrwlXz7BxA74iNL5wDAtj+A/TMfe2Dd9Gf1H4CT6jHpEGXuTer8f8Sfy2UDzGsatlOI2HvI773xgtisOnCKwJJXqG5dxN/go9mUrBH0XgD57m8hWXZ302BYc3EfnSlh+K+UOMpOIP8D1CY7l8VShXhoVUnNDADAfowSt8xK+Y/4HBMgfMRWgfuy5q3hJKVimDi3B+LOt4J0xScvTmnveECfmGr8JvoVUGvxtxBm9Wg+XOMqYCAAAAAElFTkSuQmCC\",\n" +
                "                  \"title\": \"Tips and Facts\",\n" +
                "                  \"type\": \"list\",\n" +
                "                  \"isModal\": false,\n" +
                "                  \"key\": \"Tips and Facts\"\n" +
                "                }"
    }

    /**
     * Builds the Calculator list item. It repeats the Calculator tab's key, so the same
     * "Calculator" key appears both as a tab and inside the More list.
     */
    private fun getCalculatorMoreItem(): String {
        return "                {\n" +
                "                  \"icon\": \"iVBORw0KGgoAAAANSUhEUgAAABgAAAAYCAYAAADgdz34AAAABmJLR0QA/wD/AP+gvaeTAAABSklEQVRIie3UvUocURQA4C9ieq2UZAtXQyB1igSCpU8ggoVvkMJuBdOkSRefQAyBkCZFmmDnH4g+gigSBWElaiMLm4Qkm7G4VxxXXZk7W4kHLsw9M3yXe85huI8Qz7GJBhYx0E18HE1kufW+W3gNrTY8w05Z+CHmr4HP12oZvA9LHfCm0JOkqGKrA/4fk6n4Sxx1wDPMpOIT+HkL/iEVrwlXz7BxA74iNL5wDAtj+A/TMfe2Dd9Gf1H4CT6jHpEGXuTer8f8Sfy2UDzGsatlOI2HvI773xgtisOnCKwJJXqG5dxN/go9mUrBH0XgD57m8hWXZ302BYc3EfnSlh+K+UOMpOIP8D1CY7l8VShXhoVUnNDADAfowSt8xK+Y/4HBMgfMRWgfuy5q3hJKVimDi3B+LOt4J0xScvTmnveECfmGr8JvoVUGvxtxBm9Wg+XOMqYCAAAAAElFTkSuQmCC\",\n" +
                "                  \"title\": \"Calculator\",\n" +
                "                  \"type\": \"list\",\n" +
                "                  \"isModal\": false,\n" +
                "                  \"key\": \"Calculator\"\n" +
                "                }"
    }

    /**
     * Builds the Technical Support list item. Its key "Support" is shorter than its title, so code
     * matching on keys must use "Support".
     */
    private fun getTechnicalSupportMoreItem(): String {
        return "                {\n" +
                "                  \"icon\": \"iVBORw0KGgoAAAANSUhEUgAAABgAAAAYCAYAAADgdz34AAAABmJLR0QA/wD/AP+gvaeTAAABQ0lEQVRIie3UvS5FQRQF4M+V+GkUSCT+XoP4SbwACS2PwWNQUOl4hvsOKJQU9yqvCKLUSMRRmMMx5tw7IgqJlexkZu+91pqz52T46+jrUuvHPNYwhwnMhFoHdzhDE6d4yTUdxg5uUYR4wQOuQjxUakXo3Q7crtjCdURcw3iidzzUqgfpYDMlPIDj6FQFLnudKPTEvKOg+Y5moqnARYbBRQ23CY3QNF1D7mQYXNfkp+JNu+L+jD2MhHqZl9iPYDdwynw7NihNWnj0dnlVdDMosRq4rZR4iSGMVvYDOJSecRFq1cscw2CdeIxJnHQRL+Mcs7miJRZwkyFexj1WcsU38FQhL2Cpx7oInPVYrBEnsO/zXBs+3qy6tcA5iMVSj138d3wXnzRTXxBjEcs91rXIMcgdURK/PqLY4KfiX3RzRvSP38UrL3Z34muTTvsAAAAASUVORK5CYII=\",\n" +
                "                  \"title\": \"Technical Support\",\n" +
                "                  \"type\": \"list\",\n" +
                "                  \"isModal\": false,\n" +
                "                  \"key\": \"Support\"\n" +
                "                }"
    }

    /**
     * Builds the Discover list item. It is the only More item with "isModal" set to true; all ten
     * others are false.
     */
    private fun getDiscoverMoreItem(): String {
        return "                {\n" +
                "                  \"icon\": \"iVBORw0KGgoAAAANSUhEUgAAABgAAAAYCAYAAADgdz34AAAABmJLR0QA/wD/AP+gvaeTAAABQ0lEQVRIie3UvS5FQRQF4M+V+GkUSCT+XoP4SbwACS2PwWNQUOl4hvsOKJQU9yqvCKLUSMRRmMMx5tw7IgqJlexkZu+91pqz52T46+jrUuvHPNYwhwnMhFoHdzhDE6d4yTUdxg5uUYR4wQOuQjxUakXo3Q7crtjCdURcw3iidzzUqgfpYDMlPIDj6FQFLnudKPTEvKOg+Y5moqnARYbBRQ23CY3QNF1D7mQYXNfkp+JNu+L+jD2MhHqZl9iPYDdwynw7NihNWnj0dnlVdDMosRq4rZR4iSGMVvYDOJSecRFq1cscw2CdeIxJnHQRL+Mcs7miJRZwkyFexj1WcsU38FQhL2Cpx7oInPVYrBEnsO/zXBs+3qy6tcA5iMVSj138d3wXnzRTXxBjEcs91rXIMcgdURK/PqLY4KfiX3RzRvSP38UrL3Z34muTTvsAAAAASUVORK5CYII=\",\n" +
                "                  \"title\": \"Discover MLS-Touch\",\n" +
                "                  \"type\": \"list\",\n" +
                "                  \"isModal\": true,\n" +
                "                  \"key\": \"Discover\"\n" +
                "                }"
    }

    /**
     * Builds the Send Feedback list item, keyed "Feedback". It shares its icon literal with the
     * Support, Discover and Privacy Policy items.
     */
    private fun getFeedbackMoreItem(): String {
        return "                {\n" +
                "                  \"icon\": \"iVBORw0KGgoAAAANSUhEUgAAABgAAAAYCAYAAADgdz34AAAABmJLR0QA/wD/AP+gvaeTAAABQ0lEQVRIie3UvS5FQRQF4M+V+GkUSCT+XoP4SbwACS2PwWNQUOl4hvsOKJQU9yqvCKLUSMRRmMMx5tw7IgqJlexkZu+91pqz52T46+jrUuvHPNYwhwnMhFoHdzhDE6d4yTUdxg5uUYR4wQOuQjxUakXo3Q7crtjCdURcw3iidzzUqgfpYDMlPIDj6FQFLnudKPTEvKOg+Y5moqnARYbBRQ23CY3QNF1D7mQYXNfkp+JNu+L+jD2MhHqZl9iPYDdwynw7NihNWnj0dnlVdDMosRq4rZR4iSGMVvYDOJSecRFq1cscw2CdeIxJnHQRL+Mcs7miJRZwkyFexj1WcsU38FQhL2Cpx7oInPVYrBEnsO/zXBs+3qy6tcA5iMVSj138d3wXnzRTXxBjEcs91rXIMcgdURK/PqLY4KfiX3RzRvSP38UrL3Z34muTTvsAAAAASUVORK5CYII=\",\n" +
                "                  \"title\": \"Send Feedback\",\n" +
                "                  \"type\": \"list\",\n" +
                "                  \"isModal\": false,\n" +
                "                  \"key\": \"Feedback\"\n" +
                "                }"
    }

    /**
     * Builds the Privacy Policy list item, non-modal. Its title and key are the same.
     */
    private fun getPrivacyPolicyMoreItem(): String {
        return "                {\n" +
                "                  \"icon\": \"iVBORw0KGgoAAAANSUhEUgAAABgAAAAYCAYAAADgdz34AAAABmJLR0QA/wD/AP+gvaeTAAABQ0lEQVRIie3UvS5FQRQF4M+V+GkUSCT+XoP4SbwACS2PwWNQUOl4hvsOKJQU9yqvCKLUSMRRmMMx5tw7IgqJlexkZu+91pqz52T46+jrUuvHPNYwhwnMhFoHdzhDE6d4yTUdxg5uUYR4wQOuQjxUakXo3Q7crtjCdURcw3iidzzUqgfpYDMlPIDj6FQFLnudKPTEvKOg+Y5moqnARYbBRQ23CY3QNF1D7mQYXNfkp+JNu+L+jD2MhHqZl9iPYDdwynw7NihNWnj0dnlVdDMosRq4rZR4iSGMVvYDOJSecRFq1cscw2CdeIxJnHQRL+Mcs7miJRZwkyFexj1WcsU38FQhL2Cpx7oInPVYrBEnsO/zXBs+3qy6tcA5iMVSj138d3wXnzRTXxBjEcs91rXIMcgdURK/PqLY4KfiX3RzRvSP38UrL3Z34muTTvsAAAAASUVORK5CYII=\",\n" +
                "                  \"title\": \"Privacy Policy\",\n" +
                "                  \"type\": \"list\",\n" +
                "                  \"isModal\": false,\n" +
                "                  \"key\": \"Privacy Policy\"\n" +
                "                }"
    }

    /**
     * Builds the Reset Agent Code list item. It is the last entry of the More list, so
     * getCustomerMoreMenuContent appends no comma after it.
     */
    private fun getResetAgentCodeMoreItem(): String {
        return "                {\n" +
                "                  \"icon\": \"iVBORw0KGgoAAAANSUhEUgAAABgAAAAYCAYAAADgdz34AAAABmJLR0QA/wD/AP+gvaeTAAABSklEQVRIie3UvUocURQA4C9ieq2UZAtXQyB1igSCpU8ggoVvkMJuBdOkSRefQAyBkCZFmmDnH4g+gigSBWElaiMLm4Qkm7G4VxxXXZk7W4kHLsw9M3yXe85huI8Qz7GJBhYx0E18HE1kufW+W3gNrTY8w05Z+CHmr4HP12oZvA9LHfCm0JOkqGKrA/4fk6n4Sxx1wDPMpOIT+HkL/iEVrwlXz7BxA74iNL5wDAtj+A/TMfe2Dd9Gf1H4CT6jHpEGXuTer8f8Sfy2UDzGsatlOI2HvI773xgtisOnCKwJJXqG5dxN/go9mUrBH0XgD57m8hWXZ302BYc3EfnSlh+K+UOMpOIP8D1CY7l8VShXhoVUnNDADAfowSt8xK+Y/4HBMgfMRWgfuy5q3hJKVimDi3B+LOt4J0xScvTmnveECfmGr8JvoVUGvxtxBm9Wg+XOMqYCAAAAAElFTkSuQmCC\",\n" +
                "                  \"title\": \"Reset Agent Code\",\n" +
                "                  \"type\": \"list\",\n" +
                "                  \"isModal\": false,\n" +
                "                  \"key\": \"Reset Agent Code\"\n" +
                "                }"
    }

    /**
     * Builds the InstaView feature tile, the only tile whose colors depend on the caller.
     * "bgColors" holds exactly two entries: the primary field's hex text first, then the accent
     * field's. Its type "featureTile" appears on no other tile, and it is the sixth of the seven
     * Home tiles.
     */
    private fun getInstaviewTile(): String {
        // The object starts without leading spaces, unlike its neighbours. Since whitespace
        // between tokens is ignored, this changes only how the joined text looks.
        return "{\n" +
                "                \"iconUrl\": \"https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/Instaview.svg?alt=media&token=YOUR_DOWNLOAD_TOKEN\",\n" +
                "                \"title\": \"InstaView\",\n" +
                "                \"type\": \"featureTile\",\n" +
                "                \"isModal\": true,\n" +
                "                \"fgColor\": \"#FFFFFFFF\",\n" +
                "                \"bgColors\": [\"" + primaryColor.toHexadecimal() + "\", \"" +
                accentColor.toHexadecimal() + "\"],\n" +
                "                \"key\": \"Results [List View] (InstaView)\"\n" +
                "                }"
    }

    /**
     * Builds the Map Search tile of type "tallTile". It is the first Home tile and the only one
     * with three "bgColors" entries and a "bgImageUrl" member. All its colors are fixed literals,
     * so they do not change with the caller's colors.
     */
    private fun getMapSearchTile(): String {

        return "                {\n" +
                "                  \"iconUrl\": \"https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/MapSearch.svg?alt=media&token=YOUR_DOWNLOAD_TOKEN\",\n" +
                "                  \"title\": \"Map Search\",\n" +
                "                  \"type\": \"tallTile\",\n" +
                "                  \"isModal\": false,\n" +
                "                  \"fgColor\": \"#FFFFFFFF\",\n" +
                "                  \"bgColors\": [\"#0C000000\", \"#330D0D0D\", \"#FF545454\"],\n" +
                "                  \"bgImageUrl\": \"https://www.theonlinemom.com/wp-content/uploads/2020/02/Screen-Shot-2020-02-05-at-11.01.20-AM.png\",\n" +
                "                  \"key\": \"Results [Map View] (Map Search)\"\n" +
                "                }"
    }

    /**
     * Builds the Advanced Search tile, modal, keyed "Search Form". Its two fixed "bgColors"
     * literals are the same pair used by the My Agent tile.
     */
    private fun getAdvancedSearchTile(): String {
        return "                {\n" +
                "                  \"iconUrl\": \"https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/AdvancedShearch.svg?alt=media&token=YOUR_DOWNLOAD_TOKEN\",\n" +
                "                  \"title\": \"Advanced Search\",\n" +
                "                  \"type\": \"tile\",\n" +
                "                  \"isModal\": true,\n" +
                "                  \"fgColor\": \"#FFFFFFFF\",\n" +
                "                  \"bgColors\": [\"#FFB9BDC4\", \"#FF86898E\"],\n" +
                "                  \"key\": \"Search Form\"\n" +
                "                }"
    }

    /**
     * Builds the Saved Searches tile, modal, with a fixed two-entry "bgColors" pair. Its key
     * matches the Saved Searches item in the More list.
     */
    private fun getSavedSearchTile(): String {
        return "                {\n" +
                "                  \"iconUrl\": \"https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/SavedSearches.svg?alt=media&token=YOUR_DOWNLOAD_TOKEN\",\n" +
                "                  \"title\": \"Saved Searches\",\n" +
                "                  \"type\": \"tile\",\n" +
                "                  \"isModal\": true,\n" +
                "                  \"fgColor\": \"#FFFFFFFF\",\n" +
                "                  \"bgColors\": [\"#FFCC0001\", \"#FFA20708\"],\n" +
                "                  \"key\": \"Saved Searches List\"\n" +
                "                }"
    }

    /**
     * Builds the Search by Number tile, modal, keyed "MLS Search Form", with a fixed two-entry
     * "bgColors" pair.
     */
    private fun getSearchByNumberTile(): String {
        return "                {\n" +
                "                  \"iconUrl\": \"https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/SearchByNumber.svg?alt=media&token=YOUR_DOWNLOAD_TOKEN\",\n" +
                "                  \"title\": \"Search by Number\",\n" +
                "                  \"type\": \"tile\",\n" +
                "                  \"isModal\": true,\n" +
                "                  \"fgColor\": \"#FFFFFFFF\",\n" +
                "                  \"bgColors\": [\"#FFD38586\", \"#FFB56B3C\"],\n" +
                "                  \"key\": \"MLS Search Form\"\n" +
                "                }"
    }

    /**
     * Builds the Favorites tile, modal, keyed "Results [List View] (My Favorites)". The
     * surrounding parentheses only group the concatenation and do not change the returned text.
     */
    private fun getFavoritesTile(): String {
        return ("{\n" +
                "                  \"iconUrl\": \"https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/Favourite.svg?alt=media&token=YOUR_DOWNLOAD_TOKEN\",\n" +
                "                  \"title\": \"Favorites\",\n" +
                "                  \"type\": \"tile\",\n" +
                "                  \"isModal\": true,\n" +
                "                  \"fgColor\": \"#FFFFFFFF\",\n" +
                "                  \"bgColors\": [\"#FFB51101\", \"#FF470713\"],\n" +
                "                  \"key\": \"Results [List View] (My Favorites)\"\n" +
                "                }")
    }

    /**
     * Builds the My Agent tile, the last of the seven Home tiles, so getConsumerHomeTabbar appends
     * no comma after it. Its "iconUrl" is the same address as the Map Search tile's, and its
     * "bgColors" pair matches Advanced Search.
     */
    private fun getMyAgentTile(): String {
        return "        {\n" +
                "          \"iconUrl\": \"https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/MapSearch.svg?alt=media&token=YOUR_DOWNLOAD_TOKEN\",\n" +
                "          \"title\": \"My Agent\",\n" +
                "          \"type\": \"tile\",\n" +
                "          \"isModal\": false,\n" +
                "          \"fgColor\": \"#FFFFFFFF\",\n" +
                "          \"bgColors\": [\"#FFB9BDC4\", \"#FF86898E\"],\n" +
                "          \"key\": \"My Agent\"\n" +
                "        }"
    }

    /**
     * Builds a tile shaped like getMyAgentTile, titled "Find My Agent" and keyed "Find Broker",
     * with the same "iconUrl" and "bgColors". Like the other builders it returns one object with
     * no separator, so any caller placing it in an items array must add the comma itself.
     */
    private fun getFindMyAgentTile(): String {
        return "        {\n" +
                "          \"iconUrl\": \"https://firebasestorage.googleapis.com/v0/b/YOUR_FIREBASE_BUCKET/o/MapSearch.svg?alt=media&token=YOUR_DOWNLOAD_TOKEN\",\n" +
                "          \"title\": \"Find My Agent\",\n" +
                "          \"type\": \"tile\",\n" +
                "          \"isModal\": false,\n" +
                "          \"fgColor\": \"#FFFFFFFF\",\n" +
                "          \"bgColors\": [\"#FFB9BDC4\", \"#FF86898E\"],\n" +
                "          \"key\": \"Find Broker\"\n" +
                "        }"
    }
}
