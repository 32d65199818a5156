package security.antivirus.power.boost.master.clean.data.endviewsource.model;

/**
 * The summary row that closes the result page list: an app list (type 2) like AppListModel.
 */
public class EndViewSummary extends AppListModel {
}
