// Stand-in for the Bloom particle effect (me.samlss.bloom, not served here): five-pointed
// star particles.
package me.samlss.bloom.shape.distributor;

import android.graphics.Path;

public class StarShapeDistributor extends ParticleShapeDistributor {
    @Override
    public Path getShape(float radius) {
        Path path = new Path();
        float inner = radius * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? radius : inner;
            float x = (float) (r * Math.cos(angle));
            float y = (float) (r * Math.sin(angle));
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        path.close();
        return path;
    }
}
