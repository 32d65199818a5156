package security.antivirus.power.boost.master.clean.data.endviewsource;

/**
 * Data source of the result (end) page. The presenter only keeps it; no data is read through it
 * yet.
 */
public interface EndViewSource {
}
