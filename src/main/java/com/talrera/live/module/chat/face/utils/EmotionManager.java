/*
 * Loads emotion packages from XML assets once and serves them to the emoji picker and to text
 * rendering. The constructor, reached only through getInstance, first reads the config asset for a
 * list of package file paths. It then parses each package file into an EmotionPackage, keyed by
 * name in insertion order. Page data is built lazily: initPageModels wraps each package that has
 * emotions in a PageModel and an EmotionBar, and the paging methods count pages across packages in
 * that same map order.
 */
package com.talrera.live.module.chat.face.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.talrera.live.module.chat.bean.EmotionBar;
import com.talrera.live.module.chat.face.ChatEmoji;
import com.talrera.live.module.chat.face.bean.EmotionFile;
import com.talrera.live.module.chat.face.bean.EmotionPackage;
import com.talrera.live.utils.formater.TextFormatUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class EmotionManager {
	public static final String DEFAULT_CONFIG_FILE = "emotion_config.xml";
	private static  String configFileName = DEFAULT_CONFIG_FILE;
	/**
	 * Keyed by package name; a later package with the same name replaces the earlier one but keeps
	 * the earlier one's position in iteration order.
	 */
	private Map<String, EmotionPackage> emotionPackages = new LinkedHashMap<String, EmotionPackage>();
	/**
	 * Filled by initPageModels together with emotionBars, so index n of both lists refers to the
	 * same package.
	 */
	private List<PageModel<ChatEmoji>> pageModels = new ArrayList<PageModel<ChatEmoji>>();
	private List<EmotionBar> emotionBars = new ArrayList<EmotionBar>();
	private List<EmotionFile> emotionFiles;
	/**
	 * Set before the page models are built, so they are built at most once per instance.
	 */
	private boolean initialized = false;
	private static EmotionManager instance;
	private EmotionManager(Context context) {
		  loadEmotionFiles(context);
		  loadPackages(context);
	}
	private void loadPackages(Context context){
		  // Null when the config asset could not be opened, and then no packages are loaded.
		  if(emotionFiles==null ){
			  return;
		  }
		  for(EmotionFile emotionFile : emotionFiles){
			  String filePath = emotionFile.getPath();
			  if(TextUtils.isEmpty(filePath) || !filePath.startsWith("assets://") ){ 
				  continue;
			  } 
			  Uri uri = Uri.parse(filePath);
		      InputStream inStream =null;
			  try {
				  XmlPullParser parser = null;
				  try { 
				      inStream = context.getResources().getAssets().open(uri.getAuthority()); 
				      parser = android.util.Xml.newPullParser();
				      parser.setInput(inStream, "UTF-8");
				      int eventType = parser.getEventType();
				      List<ChatEmoji> emotionList = null;
				      ChatEmoji emotion = null ;
				      EmotionPackage faceModel = null;
						while (eventType != XmlPullParser.END_DOCUMENT) {			
							switch (eventType) {		
								    case XmlPullParser.START_DOCUMENT:						
								    	// A list is created per document, and each package tag
								    	// starts a fresh list of its own.
								    	emotionList = new ArrayList<ChatEmoji>();			
								    	break;
									// Attributes are matched by name, so their order in the tag
									// does not matter, and unknown attributes are ignored.
									case XmlPullParser.START_TAG:									
										if (parser.getName().equals("package")) {
											faceModel = new EmotionPackage();
											emotionList = new ArrayList<ChatEmoji>();
			                                for (int i = 0; i < parser.getAttributeCount(); i++) {
			                                	 String attributeName = parser.getAttributeName(i);
			                                	 if(attributeName.equals("icon")){
			                                		 faceModel.setIcon(parser.getAttributeValue(i).trim());
			                                	 }
			                                	 if(attributeName.equals("id")){
			                                		 faceModel.setId(parser.getAttributeValue(i).trim());
			                                	 }
			                                	 if(attributeName.equals("name")){
			                                		 faceModel.setName(parser.getAttributeValue(i).trim());
			                                	 }
			                                }
			                            }
										if (parser.getName().equals("emotion")) {
											emotion = new ChatEmoji();
		                                    for (int i = 0; i < parser.getAttributeCount(); i++) {
		                                    	String attributeName = parser.getAttributeName(i);
		                                        if(attributeName.equals("desc")){
		                                        	emotion.setCharacter(parser.getAttributeValue(i).trim());
		                                        }else if(attributeName.equals("faceName")){
		                                        	emotion.setFaceName(parser.getAttributeValue(i).trim());
		                                        }else if(attributeName.equals("name")){
		                                        	// The file extension is dropped and the rest is
		                                        	// looked up as a drawable in the app package;
		                                        	// getIdentifier returns 0 when no such drawable
		                                        	// exists.
		                                        	String name = parser.getAttributeValue(i).trim();
		                                        	name = TextFormatUtils.stripFileExtension(name);
		                                        	int icon = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		                                        	emotion.setId(icon);
		                                        }
		                                    }
		                                }
										break;
									// An emotion joins the current package's list when its tag
									// closes, and a package is registered only when its own tag
									// closes.
									case XmlPullParser.END_TAG:									
										  if (parser.getName().equals("emotion") && emotion!=null) {
			                                    emotionList.add(emotion);
			                                }
		                                    if (parser.getName().equals("package") && faceModel!=null) {
		                                        faceModel.setEmos(emotionList);
		                                        emotionPackages.put(faceModel.getName(), faceModel);
		                                    }
										break;
								  }
									eventType = parser.next();				
						   }
						   faceModel.setEmos(emotionList);
						 } catch (IOException e) {				
							 // A read or parse failure stops only this file; packages already
							 // registered from it stay in the map, and the loop moves on to the
							 // next file.
							 e.printStackTrace(); 
						 } catch (XmlPullParserException e) {			
							 e.printStackTrace();				
					 } finally {
						   if(inStream!=null){
							   inStream.close();
						   }		
				   }
			} catch (IOException e) {
				e.printStackTrace();
			}
		  }
	}
	public EmotionPackage getEmtionPackage(String key){
		return emotionPackages==null ? null : emotionPackages.get((Object)key);
	}
	public Map<String, EmotionPackage> getAllEmtionPackage(){
		return emotionPackages;
	}
	/**
	 * Scans every package in map order and returns the first emotion whose face name equals key
	 * exactly, or null when none matches.
	 */
	public ChatEmoji getEmotionBykey(String key){
		Iterator<Map.Entry<String, EmotionPackage>> it = emotionPackages.entrySet().iterator();
		List<ChatEmoji> emoList = null;
		while(it.hasNext()){
			Map.Entry<String, EmotionPackage> entry = it.next();
			emoList = entry.getValue().getEmos();
			for(int i=0;emoList!=null && i<emoList.size();i++){
				ChatEmoji emotion = emoList.get(i);
				if(key.equals(emotion.getFaceName())){
					return emotion;
				}
			}
		}
		return null;
	}
	/**
	 * Uses double-checked creation; only the first caller's context loads the assets, and later
	 * contexts are ignored.
	 */
	public static EmotionManager getInstance(Context context){		
		if(instance==null)
			synchronized(EmotionManager.class){
				if(instance==null){
					instance = new EmotionManager(context);
				}
			}
		return instance;
	}
	public static void setConfigFile(String configFile){
	}
	/**
	 * Totals the pages across all packages; for example, packages of 3 and 2 pages give 5.
	 */
	public int getEmotionPageCount(){
		int pageCount = 0;
		initPageModels();
		for(PageModel<ChatEmoji> pageModel : pageModels){
			pageCount += pageModel.getTotalPages();
		}
		return pageCount;
	}
	/**
	 * Reads the config asset named by configFileName and collects the path attribute of each
	 * emotionFile element into emotionFiles.
	 */
	private void loadEmotionFiles(Context context){
		  XmlPullParser parser = null;
		  InputStream inStream =null;
		  try {
			  inStream = context.getResources().getAssets().open(configFileName);
			  parser = android.util.Xml.newPullParser();
		      parser.setInput(inStream, "UTF-8");
		      int eventType = parser.getEventType();
		      EmotionFile file = null ;
				while (eventType != XmlPullParser.END_DOCUMENT) {			
					switch (eventType) {		
						    case XmlPullParser.START_DOCUMENT:						
						    	// A fresh list is made per parse. An emotionFile element without a
						    	// path is still added, and loadPackages skips it later.
						    	emotionFiles = new ArrayList<EmotionFile>();			
						    	break;
							case XmlPullParser.START_TAG:									
								if (parser.getName().equals("emotionFile")) {
									file = new EmotionFile();
                                   for (int i = 0; i < parser.getAttributeCount(); i++) {
                                       if(parser.getAttributeName(i).equals("path")){
                                    	   file.setPath(parser.getAttributeValue(i).trim());
                                       }
                                   }
                               }
								break;
							case XmlPullParser.END_TAG:									
								  if (parser.getName().equals("emotionFile") && file!=null) {
									  emotionFiles.add(file);
	                              }
								break;
							}
							eventType = parser.next();				
					}
				} catch (IOException e) {
				    e.printStackTrace();
				} catch (XmlPullParserException e) {			
					  e.printStackTrace();				
				} finally {
					   if(inStream!=null){
						   try {
							inStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					   }		
			   }
	}
	/**
	 * Counts every loaded package, including ones whose emotion list is null and that therefore
	 * get no page model.
	 */
	public int getEmtionCount(){
		return getAllEmtionPackage().size();
	}
	private void initPageModels(){
		if(!initialized){
			initialized = true;
    	  	Iterator<Map.Entry<String, EmotionPackage>> it = getAllEmtionPackage().entrySet().iterator();
    	  	PageModel<ChatEmoji> pageModel = null;
			while(it.hasNext()){
				Map.Entry<String, EmotionPackage> entry = it.next();
				EmotionPackage emotionModel = entry.getValue();
				// Packages without an emotion list get neither a page model nor a bar.
				if(emotionModel!=null && emotionModel.getEmos()!=null){
					pageModel = new PageModel<ChatEmoji>(emotionModel.getEmos());					
					pageModels.add(pageModel);
					EmotionBar emotionBar = new EmotionBar();
					// Only the icon is copied; the bar's type is left unset.
					emotionBar.setEmotionIcon(emotionModel.getIcon());
					emotionBars.add(emotionBar);
				}
			}
		}
	}
	/**
	 * 获取第几页的表情资源
	 */
	public List<ChatEmoji> getPage(int pageNo) {
		// Finds the package whose page range holds pageNo, with pages counted from 1 across all
		// packages, and asks it for the page relative to that package. With packages of 3 and 2
		// pages, pageNo 4 skips the first (4 > 3, so preTotal becomes 3), lands in the second and
		// calls getPages(1). Returns null when pageNo is below 1 or past the last page.
		initPageModels();
		int totalPages = 0;
		List<ChatEmoji> ret = null;
		PageModel<ChatEmoji> last = null;
		int preTotal = 0;
		for(int i=0;i<pageModels.size();i++){
			last = pageModels.get(i);
			if(last==null) continue;
			totalPages += last.getTotalPages();
			if(pageNo>totalPages||pageNo<=preTotal){
				preTotal = totalPages ;
				continue;
			}
			ret = last.getPages(pageNo-preTotal);
			break;
		}
		return ret;
	}
	public List<EmotionBar> getEmotionBars(){
		initPageModels();
		return emotionBars;
	}
	/**
	 * 根据当前页的索引来  获取当前页面所属分类
	 */
	public int pageOfEmotionIndex(int pageNo) {
		// Returns the zero-based index of the package that contains pageNo, using the same 1-based
		// cumulative counting as getPage; with 3 and 2 pages, pageNo 4 gives 1. The index counts
		// every map entry, including packages without emotions, and is 0 when pageNo is past the
		// last page.
		int currTotalPages = 0;
		int i = 0;
		Iterator<Map.Entry<String, EmotionPackage>> it = getAllEmtionPackage().entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, EmotionPackage> entry = it.next();
			EmotionPackage emotionModel = entry.getValue();
			if (emotionModel != null && emotionModel.getEmos() != null) {
				// Builds a throwaway PageModel per package instead of reading pageModels, so this
				// works even before initPageModels has run.
				int newTotalPages = new PageModel<ChatEmoji>(emotionModel.getEmos()).getTotalPages() + currTotalPages;
				if (pageNo > newTotalPages) {
					currTotalPages = newTotalPages;
					i++;
				} else {
					return i;
				}
			} else {
				i++;
			}
		}
		return 0;
	}
}
