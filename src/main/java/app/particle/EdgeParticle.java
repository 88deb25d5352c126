/*
 * Models one particle that sits at a point inside a rectangle and, depending on mode, starts
 * flying only after a delay that grows with its distance from one edge, so a group of these
 * particles breaks away as a sweep across the area. The constructor draws size and velocity like
 * the burst particle and records, as fractions, where the start point sits within the bounds.
 * update applies the shared visibility window and fade, then moves the particle in a straight line
 * once the mode's threshold has passed.
 */
package app.particle;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.Random;

/**
 * 边缘粒子
 */
public class EdgeParticle extends Particle {

    // 移动模式：1、2 按水平比例延迟，3、4 按垂直比例延迟，其余值不移动
    public int mode = 3;

    /**
     * Fraction of the width from the left edge to the start point: bounds left 100, width 800 and
     * startX 500 give 0.5; it lies in 0..1 only when the point is inside the bounds.
     */
    public float startRatioX;
    /**
     * Same fraction measured downward from the top edge, used by modes 3 and 4.
     */
    public float startRatioY;

    public EdgeParticle(int mode, Point startPoint, int dataType, int avgSize, Rect screenBounds, float duration,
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
        this.startRatioX = ((this.startX - screenBounds.left) / screenBounds.width() );
        this.startRatioY = ((this.startY - screenBounds.top) / screenBounds.height() );
        // The field initializer is always replaced by this argument.
        this.mode = mode;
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

        // Before a mode's threshold, and for any mode other than 1 to 4, x and y stay at the start
        // point set in the constructor while alpha and size still change.
        float currentTime = normalizedTime * duration;

        // Thresholds compare currentTime, which runs from 0 to duration, with a 0..1 fraction.
        // With duration 1, a point at ratio 0.25 starts at 0.25 in mode 1 and at 0.75 in mode 2.
        // Both axes are driven by the time elapsed since the threshold, so the particle leaves
        // from exactly startX, startY.
        switch (this.mode) {
            case 1:
                // 按起点的水平比例延迟后开始移动
                if (currentTime > this.startRatioX) {
                    this.y = this.startY + this.dy * (currentTime - this.startRatioX);
                    this.x = this.startX + this.dx * (currentTime - this.startRatioX);
                }
                break;
            case 2:
                // 按起点到右侧的比例延迟后开始移动
                if (currentTime > 1 - this.startRatioX) {
                    this.y = this.startY + this.dy * (currentTime - (1 - this.startRatioX));
                    this.x = this.startX + this.dx * (currentTime - (1 - this.startRatioX));
                }
                break;
            // Mode 3 releases the top first, while mode 4 below releases the bottom first.
            case 3:
                // 按起点的垂直比例延迟后开始移动
                if (currentTime > this.startRatioY) {
                    this.y = this.startY + this.dy * (currentTime - this.startRatioY);
                    this.x = this.startX + this.dx * (currentTime - this.startRatioY);
                }
                break;

            case 4:
                // 按起点到底部的比例延迟后开始移动
                if (currentTime > 1 - this.startRatioY) {
                    this.y = this.startY + this.dy * (currentTime - (1 - this.startRatioY));
                    this.x = this.startX + this.dx * (currentTime - (1 - this.startRatioY));
                }
                break;
        }

        // 粒子大小随时间变化
        this.size = this.baseSize + this.baseSize / 6 * currentTime;
    }
}
