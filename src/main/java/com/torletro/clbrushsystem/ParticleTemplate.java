/*
 * Parses a particle template's parameter map into a list of emitter settings, and passes bitmap
 * loading and recycling on to each of them. The particle system reads the list back through
 * getEmitterCount and getEmitter.
 */
package com.torletro.clbrushsystem;

import java.util.ArrayList;
import java.util.Map;

public class ParticleTemplate extends Template {
	private ArrayList<EmitterSettings> emitters;
	private String version;
	
	public ParticleTemplate(){
		super(TEMPLATE_TYPE.TEMPLATE_PARTICLE);
		emitters = new ArrayList<EmitterSettings>();
	}
	
	@Override
	public void loadParams(Map<String, Object> m)
	{
		String v = (String) m.get("version");
	    if( v != null ) version = v;
	    
	    // A missing emitters list leaves the template with no emitters; the unchecked cast assumes
	    // each entry is a map.
	    ArrayList<Map<String, Object>> list = ( ArrayList<Map<String, Object>> ) m.get(( "emitters" ));
	    if( list == null )return;
	    
		for(int i = 0; i < list.size(); i++ )
		{	
			Map<String, Object> em = list.get(i);
			String emitterType = (String) em.get("type");
			Emitter.EmitterType eType;
            // Entries without a type are skipped, and any type other than point or circle falls
            // back to a point emitter.
            if( emitterType != null )
            {
                if(emitterType.compareTo("point") == 0){
	               eType = Emitter.EmitterType.Point;
	            } else if(emitterType.compareTo("circle") == 0) {
	               eType = Emitter.EmitterType.Circle;
	            } else {
	               eType = Emitter.EmitterType.Point;
	            }
                
                EmitterSettings newEmitter = new EmitterSettings(eType);
                newEmitter.load(em);
                
                emitters.add( newEmitter );
            }
			
		}
	}
	
	@Override
	public void loadBitmaps(TemplateLoader.RenderContext context)
	{
		int emitterCount = emitters.size();
		for(int i=0; i<emitterCount; ++i)
		{
			EmitterSettings newEmitter = emitters.get(i);
			if (newEmitter != null)
				newEmitter.loadMaterials(context);
		}
	}
	
	@Override
	public void recycle()
	{
		int emitterCount = emitters.size();
		for(int i=0; i<emitterCount; ++i)
		{
			EmitterSettings newEmitter = emitters.get(i);
			if (newEmitter != null)
			    newEmitter.recycleBitmaps();
		}
	}
	
	public int getEmitterCount()
	{
		return emitters.size();
	}
	
	public EmitterSettings getEmitter(int id)
	{
		// Returns null for ids past the end; a negative id throws IndexOutOfBoundsException.
		if(id < emitters.size())
			return emitters.get(id);
		else
			return null;
	}

	/**
	 * Time has no effect on this template, and its value range is fixed at 0 to 1.
	 */
	@Override
	public void setTime(float time) {
		
	}

	@Override
	public float getStartValue() {
		return 0;
	}

	@Override
	public float getMaxValue() {
		return 1;
	}

    @Override
	public float getEndValue() {
		return 1;
	}    
}
