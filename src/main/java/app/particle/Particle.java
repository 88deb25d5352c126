/*
 * Holds one particle's position, size, fade and lifetime state; update, implemented by subclasses,
 * receives the elapsed time and the total duration.
 */
package app.particle;

/**
 * 粒子基类：位置、大小、透明度与生命周期偏移，由子类按时间更新
 */
public abstract class Particle {
    public int type;
    public float alpha;
    public float size;
    public float baseSize;
    public float x;
    public float y;
    public float startX;
    public float startY;
    public float dx;
    public float dy;
    public float startOffset;
    public float endOffset;

    public abstract void update(float time, float duration);
}
