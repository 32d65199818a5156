package security.antivirus.power.boost.master.clean.data.search;

/**
 * The name SecurityFilter uses for TextHelper.normalize.
 */
public class TextUtil extends TextHelper {
}
