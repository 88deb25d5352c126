/*
 * Models one particle that starts near the centre of a rectangle, rises and falls back along a
 * parabola, and fades out near the end of its own time window. The constructor draws one random
 * factor r and feeds the same r to randomSize, randomDx and randomDy, so a particle's size class
 * and spread class are linked. update maps the shared animation time onto the particle's delayed,
 * shortened window and recomputes alpha, position and size from the stored start values.
 */
package app.particle;

import android.graphics.Rect;

import java.util.Random;

/**
 * 弧形粒子 - 从中心向四周飞溅
 */
public class ArcParticle extends Particle {

    public ArcParticle(int dataType, int avgSize, Rect screenBounds, float duration,
                       Random random, float xFactor, float yFactor) {
        this.type = dataType;
        this.alpha = 1.0f;
        // Because r is shared, r at 0.8 or above always gives the 0.8 size, 0.3 horizontal and 1.4
        // vertical multipliers together.
        float r = random.nextFloat(); // 随机因子
        this.size = this.baseSize = randomSize(avgSize, random, r);

        // 计算方向偏移，使粒子向四周扩散
        this.dx = randomDx(screenBounds, random, r, xFactor);
        this.dy = randomDy(screenBounds, random, r, yFactor);

        // 从动画区域中心附近开始
        int halfWidth = screenBounds.width() / 4;
        // A quarter of each side, centred by nextFloat()-0.5, keeps the start within one eighth of
        // the width and height from the centre; for an 800-wide rect, x lies within ±100 of
        // centerX.
        int halfHeight = screenBounds.height() / 4;
        this.x = this.startX = screenBounds.centerX() + halfWidth * (random.nextFloat() - 0.5f);
        this.y = this.startY = screenBounds.centerY() + halfHeight * (random.nextFloat() - 0.5f);

        // Both offsets are compared with time/duration in update; with duration 1 the particle
        // waits up to 0.1 of the run and ends up to 0.4 early.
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

        // Example: avgSize 20 and nextFloat 0.75 give 22.5; r of 0.7 then makes it 31.5.
        if (r < 0.6f) {
            // 60%的粒子保持原始大小
        } else if (r < 0.8f) {
            // 20%的粒子稍微放大
            size *= 1.4f;
        } else {
            // 20%的粒子缩小
            size *= 0.8f;
        }

        return size;
    }

    /**
     * 随机位移X
     * @param screenBounds 屏幕尺寸
     * @param random 随机数生成器
     * @param r 随机因子
     * @param xFactor 水平方向扩散因子
     * @return 随机位移X
     */
    public static float randomDx(Rect screenBounds, Random random, float r, float xFactor) {
        // 水平方向的移动范围
        float w = screenBounds.width() * (random.nextFloat() - 0.5f);

        // w starts within ±half the width; width 1000 and nextFloat 0.9 give 400, r of 0.5 cuts it
        // to 240, and xFactor then scales it.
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
     * 随机位移Y
     * @param screenBounds 屏幕尺寸
     * @param random 随机数生成器
     * @param r 随机因子
     * @param yFactor 垂直方向扩散因子
     * @return 随机位移Y
     */
    public static float randomDy(Rect screenBounds, Random random, float r, float yFactor) {
        // 垂直方向的位移范围
        float h = screenBounds.height() * (0.5f + random.nextFloat() * 0.5f); // 范围为0.5-1.0

        // h has the sign of the height, so before yFactor the vertical amplitude lies between 0.5
        // and 1.4 times the height.
        if (r < 0.2f) {
            // 20%的粒子保持基础距离
        } else if (r < 0.8f) {
            // 60%的粒子放大到1.2倍
            h *= 1.2f;
        } else {
            // 20%的粒子放大到1.4倍
            h *= 1.4f;
        }

        return h * yFactor; // 调整垂直方向的扩散范围
    }

    @Override
    public void update(float time, float duration) {
        float timePercent = time / duration;

        // 延迟阶段：隐藏
        if (timePercent < startOffset) {
            // While hidden in the delay or after the end, x, y and size keep their previous values
            // because the method returns before touching them.
            this.alpha = 0.0f;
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

        // Example with duration 1, startOffset 0.05 and endOffset 0.2: time 0.65 gives
        // normalizedTime 0.8 and alpha about 0.67.
        float currentTime = normalizedTime * duration;

        // 计算当前位置 - 采用抛物线轨迹
        float t = currentTime;
        this.x = this.startX + this.dx * t;
        // For t from 0 to 1, t*(t-1) is never positive and reaches -0.25 at t 0.5. With positive
        // dy, the particle rises by dy/4 in screen coordinates and is back at startY at t 1.
        this.y = this.startY + this.dy * (t * (t - 1));  // 垂直方向按 t*(t-1) 变化，模拟重力效果

        // 粒子大小随时间变化
        this.size = this.baseSize + this.baseSize / 4 * currentTime;
    }
}
