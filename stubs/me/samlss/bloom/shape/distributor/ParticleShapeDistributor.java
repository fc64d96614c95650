// Stand-in for the Bloom particle effect (me.samlss.bloom, not served here): gives each
// particle its outline, for a particle of the given radius centred on (0, 0).
package me.samlss.bloom.shape.distributor;

import android.graphics.Path;

public abstract class ParticleShapeDistributor {
    public abstract Path getShape(float radius);
}
