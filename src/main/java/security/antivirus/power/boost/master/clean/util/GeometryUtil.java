package security.antivirus.power.boost.master.clean.util;

import android.graphics.Point;

public class GeometryUtil {
    /**
     * 做一个pointF(px,py)为基点顺时针旋转sita角后，得到的新点坐标
     *
     * @param px     基点坐标px
     * @param py     基点坐标py
     * @param radius 半径
     * @param sita   度数0到360
     */
    public static Point rotatePoint(float px, float py, float radius, float sita) {
        Point rotatePoint = new Point();
        //根据公式算的新位置
        rotatePoint.set((int) (px + radius * Math.cos(sita * Math.PI / 180)),
                (int) (py + radius * Math.sin(sita * Math.PI / 180f)));
        return rotatePoint;
    }
}
