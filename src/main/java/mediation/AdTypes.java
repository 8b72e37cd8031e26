/*
 * Constant names for the mediation and miscellaneous ad type categories.
 */
package mediation;

public class AdTypes {
    public static final String MEDIATION_TYPE = "mediation";

    public static final String MISC_TYPE = "misc";
}
