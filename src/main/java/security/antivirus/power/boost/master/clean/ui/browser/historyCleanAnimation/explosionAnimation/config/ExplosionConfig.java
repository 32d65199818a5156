package security.antivirus.power.boost.master.clean.ui.browser.historyCleanAnimation.explosionAnimation.config;

/**
 * Settings of an ExplosionField burst: the side of one particle in dp (the view is cut into a grid
 * of such squares), how far particles fly in dp, and how long the burst lasts.
 */
public class ExplosionConfig {
    public int particleSizeDp = 4;
    public int spreadDp = 120;
    public long duration = 1000L;
}
