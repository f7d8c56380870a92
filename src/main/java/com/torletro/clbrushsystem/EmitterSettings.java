/*
 * Holds the configuration for one emitter: shape parameters read from a string-valued map and a
 * list of per-particle settings. load parses the map and builds a ParticleSettings for each entry
 * under "particles". loadMaterials and recycleBitmaps then pass a render context or a cleanup call
 * on to each of those settings.
 */
package com.torletro.clbrushsystem;

import java.util.ArrayList;
import java.util.Map;

public class EmitterSettings {
    public int segments = 0;
    public float startEmitterAngle = 0.0F;
    public float emitterAngle = 0.0F;
    public int particlesPerGroup = 0;
    public float radius = 0.0F;
    public boolean serial = false;

    private Emitter.EmitterType emitterType;

    private ArrayList<ParticleSettings> particles;

    public EmitterSettings(Emitter.EmitterType emitterType) {
        this.emitterType = emitterType;
        particles = new ArrayList<ParticleSettings>();
        particles.clear();
    }

    /**
     * Values arrive as strings. A missing key keeps the field's current value, and a malformed
     * number throws NumberFormatException. The "particles" list must be present because its size
     * is read unconditionally, and each call appends to the existing particle list rather than
     * replacing it.
     */
    public void load(Map<String, Object> params) {
        String str;

        str = (String) params.get("segments");
        if(str != null)
            segments = Integer.parseInt(str);

        str = (String) params.get("startemitterangle");
        if(str != null)
            startEmitterAngle = Float.parseFloat(str);

        str = (String) params.get("emitterangle");
        if(str != null)
            emitterAngle = Float.parseFloat(str);

        str = (String) params.get("particlespergroup");
        if(str != null)
            particlesPerGroup = Integer.parseInt(str);

        str = (String) params.get("radius");
        if(str != null)
            radius = Float.parseFloat(str);

        str = (String) params.get("serial");
        if(str != null)
            serial = (Integer.parseInt(str) == 1)?true:false;

        ArrayList particleList;
        particleList = (ArrayList) params.get("particles");

        for(int i=0;i<particleList.size();i++) {
            Map<String, Object> p;
            p = (Map) particleList.get(i);
            Particle.ParticleType pt = Particle.ParticleType.Bubble;
            String particleStr;

            // Each particle map needs a "type" entry; names other than bubble, star, paracurve and
            // spiral fall back to Bubble.
            particleStr = (String) p.get("type");
            if(particleStr.compareTo("bubble") == 0)
                pt = Particle.ParticleType.Bubble;
            else if(particleStr.compareTo("star") == 0)
                pt = Particle.ParticleType.Star;
            else if(particleStr.compareTo("paracurve") == 0)
                pt = Particle.ParticleType.ParaCurve;
            else if(particleStr.compareTo("spiral") == 0)
                pt = Particle.ParticleType.Spiral;

            ParticleSettings ps = new ParticleSettings(pt);
            ps.readParams(p);
            particles.add(ps);
        }
    }

    public int getParticleCount() {
        return particles.size();
    }

    public ParticleSettings getParticle(int index) {
        // An index at or past the end returns null instead of throwing.
        if(index < particles.size()) {
            return particles.get(index);
        }
        return null;
    }

    public Emitter.EmitterType getEmitterType() {
        return emitterType;
    }

    public void loadMaterials(TemplateLoader.RenderContext context) {
        ParticleSettings ps;

        int size = particles.size();
        for(int i=0;i<size;i++) {
            ps = particles.get(i);
            // Null entries are skipped, although load itself never adds one.
            if(ps != null)
                ps.loadMaterial(context);
        }
    }

    public void recycleBitmaps() {
        ParticleSettings ps;

        int size = particles.size();
        for(int i=0;i<size;i++) {
            ps = particles.get(i);
            if(ps != null)
                ps.recycleBitmaps();
        }
    }
}
