package com.zalrovex.lib.text;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.zalrovex.lib.anim.Animation;
import com.zalrovex.lib.anim.Frame;

import java.util.HashMap;

/**
 * Builds element contents from the assets. An image sheet is img/NAME.png (img/NAME_VARIANT.png for
 * another variant, where that file exists): a row of equal frames. The JSON asset img/sheets gives
 * each sheet's frame count and animations, {"frames":N,"anims":[[0,1],[2]]}; a sheet it does not
 * list has one frame.
 */
public final class DrawableFactory {
	private static final HashMap<String, Texture> textures = new HashMap<String, Texture>();
	private static JSONObject sheets;

	private DrawableFactory() {
	}

	public static SpriteRenderer createAnimation(String name, int variant) {
		String key = name + "_" + variant;
		Texture texture = textures.get(key);
		if (texture == null) {
			FileHandle file = Gdx.files.internal("img/" + key + ".png");
			if (variant == 0 || !file.exists()) {
				file = Gdx.files.internal("img/" + name + ".png");
			}
			texture = new Texture(file);
			textures.put(key, texture);
		}
		if (sheets == null) {
			FileHandle index = Gdx.files.internal("img/sheets");
			sheets = index.exists() ? JSON.parseObject(index.readString()) : new JSONObject();
		}
		JSONObject info = sheets.getJSONObject(name);
		int count = info == null ? 1 : Math.max(1, info.getIntValue("frames"));
		int width = texture.getWidth() / count;
		Frame[] frames = new Frame[count];
		for (int i = 0; i < count; i++) {
			frames[i] = new Frame(i * width, 0, width, texture.getHeight());
		}
		JSONArray anims = info == null ? null : info.getJSONArray("anims");
		short[][] sequences;
		if (anims == null || anims.isEmpty()) {
			sequences = new short[][] { { 0 } };
		} else {
			sequences = new short[anims.size()][];
			for (int i = 0; i < sequences.length; i++) {
				JSONArray steps = anims.getJSONArray(i);
				sequences[i] = new short[steps.size()];
				for (int j = 0; j < steps.size(); j++) {
					sequences[i][j] = (short) steps.getIntValue(j);
				}
			}
		}
		return new SpriteRenderer(texture, new Animation(frames, sequences));
	}

	/** The sheet of a level of a gun or bullet: the level is the variant. */
	public static SpriteRenderer createAnimationLevel(String name, short level) {
		return createAnimation(name, level);
	}

	public static TextElement createText(String text) {
		return new TextTexture(text);
	}
}
