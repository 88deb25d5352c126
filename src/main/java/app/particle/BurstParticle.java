/*
 * Models one particle that flies in a straight line from a given start point. It uses the same
 * random draws and time window as the arc particle, except for a larger top size multiplier,
 * visibility during the delay and slower growth. The constructor derives size and per-unit-time
 * velocity from one shared random factor r. update turns the shared animation time into a position
 * along startX+dx*t, startY+dy*t and a fade over the last 30% of the particle's window.
 */
package app.particle;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.Random;

/**
 * 爆炸粒子
 */
public class BurstParticle extends Particle {

    public BurstParticle(Point startPoint, int dataType, int avgSize, Rect screenBounds, float duration,
                         Random random, float xFactor, float yFactor) {
        this.type = dataType;
        this.alpha = 1.0f;
        float r = random.nextFloat(); // 随机因子
        this.size = this.baseSize = randomSize(avgSize, random, r);

        this.dx = randomDx(screenBounds, random, r, xFactor);
        this.dy = randomDy(screenBounds, random, r, yFactor);

        // 从目标位置开始
        this.x = this.startX = startPoint.x;
        this.y = this.startY = startPoint.y;

        this.startOffset = duration / 10 * random.nextFloat();
        this.endOffset = 0.4f * random.nextFloat();
    }

    /**
     * 随机大小
     * @param avgSize 平均大小
     * @param random
     * @return 随机大小
     */
    public static float randomSize(float avgSize, Random random, float r) {
        float size;

        // 基础尺寸在±25%范围内变化
        size = avgSize + (random.nextFloat() - 0.5f) * avgSize * 0.5f;

        // r of 0.8 or more gives ×1.6 here, so with the shared r the largest particles also get
        // the shortest horizontal spread and the longest vertical one.
        if (r < 0.6f) {
            // 60%的粒子保持原始大小
        } else if (r < 0.8f) {
            // 20%的粒子稍微放大
            size *= 1.4f;
        } else {
            // 20%的粒子更大
            size *= 1.6f;
        }

        return size;
    }

    /**
     * 随机位移X
     * @param screenBounds 屏幕尺寸
     * @param random
     * @param r 随机因子
     * @return 随机位移X
     */
    public static float randomDx(Rect screenBounds, Random random, float r, float xFactor) {
        // 水平方向的移动范围
        float w = screenBounds.width() * (random.nextFloat() - 0.5f);

        if (r < 0.2f) {
            // 20%的粒子保持完整范围
        } else if (r < 0.8f) {
            // 60%的粒子缩小到0.6倍
            w *= 0.6f;
        } else {
            // 20%的粒子缩小到0.3倍
            w *= 0.3f;
        }

        return w * xFactor; // 调整水平方向的扩散范围
    }

    /**
     * 随机位移Y - 向下扩散
     * @param screenBounds 屏幕尺寸
     * @param random
     * @param r 随机因子
     * @return 随机位移Y
     */
    public static float randomDy(Rect screenBounds, Random random, float r, float yFactor) {
        // 让粒子主要向下飞
        float h = screenBounds.height() * (0.5f + random.nextFloat() * 0.5f); // 范围为0.5-1.0

        // h has the sign of the height, so dy points down the screen when yFactor is positive;
        // height 600 and nextFloat 0.5 give 450, then r of 0.5 makes it 540.
        if (r < 0.2f) {
            // 20%的粒子保持基础距离
        } else if (r < 0.8f) {
            // 60%的粒子中等距离向下飞
            h *= 1.2f;
        } else {
            // 20%的粒子更远距离向下飞
            h *= 1.4f;
        }

        return h * yFactor; // 调整垂直方向的扩散范围
    }

    @Override
    public void update(float time, float duration) {
        float timePercent = time / duration;

        // 延迟阶段：停在起点
        if (timePercent < startOffset) {
            // Unlike the arc particle, this one is drawn at its start point during the delay.
            this.alpha = 1.0f;
            return;
        }

        // 生命周期结束后隐藏
        if (timePercent > (1 - endOffset)) {
            this.alpha = 0.0f;
            return;
        }

        // 正常状态
        this.alpha = 1.0f;

        // 重新归一化时间
        float normalizedTime = (timePercent - startOffset) / (1 - startOffset - endOffset);

        // 在粒子生命的前70%保持不透明
        if (normalizedTime < 0.7f) {
            this.alpha = 1.0f;
        } else {
            // 最后30%渐隐
            this.alpha = 1.0f - (normalizedTime - 0.7f) / 0.3f;
        }

        // currentTime rescales the window to duration; size grows by one sixth of baseSize per
        // unit of it.
        float currentTime = normalizedTime * duration;

        // Motion is linear: with duration 1 and dx 240, x ends 240 pixels from startX when
        // normalizedTime reaches 1.
        this.x = this.startX + this.dx * currentTime;
        this.y = this.startY + this.dy * currentTime;

        // 粒子大小随时间变化
        this.size = this.baseSize + this.baseSize / 6 * currentTime;
    }
}
