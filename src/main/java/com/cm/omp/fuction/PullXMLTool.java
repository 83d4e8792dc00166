/*
 * Parses XML response bodies with an XmlPullParser. byte2InputStream logs a body and wraps it as a
 * stream, and each pull2 method builds its own parser and reads one stream once, from start to
 * end. The list methods gather one data object per record element and fill its fields from child
 * elements matched by whole name, ignoring case. The single-value methods return the text of the
 * last matching element, or an empty string; pull2UserInfo returns one object or null. Parse and
 * I/O errors are printed, and whatever was gathered before the error is returned.
 */
package com.cm.omp.fuction;

import android.util.Log;

import com.cm.omp.fuction.data.AlbumInfo;
import com.cm.omp.fuction.data.BizInfo;
import com.cm.omp.fuction.data.ChartInfo;
import com.cm.omp.fuction.data.MusicInfo;
import com.cm.omp.fuction.data.TagInfo;
import com.cm.omp.fuction.data.ToneInfo;
import com.cm.omp.fuction.data.UserInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 用于解析XML数据格式
 * 
 */
public class PullXMLTool {
	
	/**
	 * 转换字节流数据为输入流
	 * @param in 字节数据
	 * @return 输入流
	 */
	protected static InputStream byte2InputStream(byte[] in){
		try {
			// The body is decoded only for the debug log; the returned stream reads the raw bytes,
			// not this decoded text.
			Log.d("responsBody", new String(in,"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return new ByteArrayInputStream(in);
	}
	
	/**
	 * 专辑信息
	 * @param is 输入流
	 * 
	 */
	protected static ArrayList pull2AlbumInfo(InputStream is){		
		XmlPullParserFactory factory;
		// Stays null if the factory or parser cannot be created, so callers may get null instead
		// of an empty list.
		ArrayList lstDrivers = null;
		
		try {
			factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(is, "UTF-8");
			// Right after setInput the event is START_DOCUMENT, so the first pass of the loop
			// creates the list before any record can be added.
			int eventType = parser.getEventType();
			AlbumInfo info = null;
			String text = "";
			while (XmlPullParser.END_DOCUMENT != eventType) {
				// getName is null for document and text events, but it is only used in the two tag
				// cases, where a name is always present.
				String startTag = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					lstDrivers = new ArrayList();
					break;
				case XmlPullParser.START_TAG:			
					// Field elements are written into info, so they are expected inside an
					// AlbumInfo element, since info is only created here.
					if (startTag.equalsIgnoreCase("AlbumInfo")) {						
						info = new AlbumInfo();
					} 
					if (startTag.equalsIgnoreCase("albumId")) {
						// nextText returns the element's text ("" for an empty element) and leaves
						// the parser on that element's end tag. The next() below then moves past
						// it, so the END_TAG case only ever sees record and unmatched names.
						text =  parser.nextText();
						info.setAlbumId(text);
					} else  if (startTag.equalsIgnoreCase("name")) {
						text =  parser.nextText();
						info.setName(text);
					} else  if (startTag.equalsIgnoreCase("description")) {
						text =  parser.nextText();
						info.setDescription(text);
					} else  if (startTag.equalsIgnoreCase("language")) {
						text =  parser.nextText();
						info.setLanguage(text);
					} else  if (startTag.equalsIgnoreCase("singerName")) {
						text =  parser.nextText();
						info.setSingerName(text);
					} else  if (startTag.equalsIgnoreCase("singerId")) {
						text =  parser.nextText();
						info.setSingerId(text);
					} else  if (startTag.equalsIgnoreCase("imgUrl")) {
						text =  parser.nextText();
						info.setImgUrl(text);
					}
					break;
				case XmlPullParser.END_TAG:					
					// A record is added only when its own closing tag arrives. Resetting info
					// stops later text from reaching an object already in the list.
					if (null != info
							&& startTag.equalsIgnoreCase("AlbumInfo")) {
						lstDrivers.add(info);
						info = null;
					}
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {			
			e.printStackTrace();
		} catch (IOException e) {			
			e.printStackTrace();
		}
		return lstDrivers;		
	}
	
	
	/**
	 * 计费信息
	 * @param is 输入流
	 * 
	 */
	protected static ArrayList pull2BizInfo(InputStream is){		
		XmlPullParserFactory factory;
		ArrayList lstDrivers = null;
		
		try {
			factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(is, "UTF-8");
			int eventType = parser.getEventType();
			BizInfo info = null;
			String text = "";
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String startTag = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					lstDrivers = new ArrayList();
					break;
				case XmlPullParser.START_TAG:			
					// Uses the same record pattern as pull2AlbumInfo: the BizInfo element opens a
					// record, its children set fields, and its end tag appends it.
					if (startTag.equalsIgnoreCase("BizInfo")) {						
						info = new BizInfo();
					} 
					if (startTag.equalsIgnoreCase("bizCode")) {
						text =  parser.nextText();
						info.setBizCode(text);
					} else  if (startTag.equalsIgnoreCase("bizType")) {
						text =  parser.nextText();
						info.setBizType(text);
					} else  if (startTag.equalsIgnoreCase("originalPrice")) {
						text =  parser.nextText();
						// Both prices are stored as the raw element text; no number is parsed, so
						// a value such as 2.00 stays the string "2.00".
						info.setOriginalPrice(text);
					} else  if (startTag.equalsIgnoreCase("salePrice")) {
						text =  parser.nextText();
						info.setSalePrice(text);
					} else  if (startTag.equalsIgnoreCase("description")) {
						text =  parser.nextText();
						info.setDescription(text);
					}
					break;
				case XmlPullParser.END_TAG:					
					if (null != info
							&& startTag.equalsIgnoreCase("BizInfo")) {
						lstDrivers.add(info);
						info = null;
					}
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {			
			e.printStackTrace();
		} catch (IOException e) {			
			e.printStackTrace();
		}
		// Null only when the parser could not be set up; a body with no BizInfo element gives an
		// empty list.
		return lstDrivers;		
	}
	
	
	/**
	 * 排行信息
	 * @param is 输入流
	 * 
	 */
	protected static ArrayList pull2ChartInfos(InputStream is){		
		XmlPullParserFactory factory;
		ArrayList lstDrivers = null;
		
		try {
			factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(is, "UTF-8");
			int eventType = parser.getEventType();
			ChartInfo info = null;
			String text = "";
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String startTag = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					lstDrivers = new ArrayList();
					break;
				case XmlPullParser.START_TAG:			
					// Only chartCode and chartName are read. Any other child of ChartInfo matches
					// no branch, and its text and end tag pass through the loop unused.
					if (startTag.equalsIgnoreCase("ChartInfo")) {						
						info = new ChartInfo();
					} 
					if (startTag.equalsIgnoreCase("chartCode")) {
						text =  parser.nextText();
						info.setChartCode(text);
					} else  if (startTag.equalsIgnoreCase("chartName")) {
						text =  parser.nextText();
						info.setChartName(text);
					}
					break;
				case XmlPullParser.END_TAG:					
					// The closing name is compared without case, like the opening one.
					if (null != info
							&& startTag.equalsIgnoreCase("ChartInfo")) {
						lstDrivers.add(info);
						info = null;
					}
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {			
			e.printStackTrace();
		} catch (IOException e) {			
			e.printStackTrace();
		}
		return lstDrivers;		
	}
	
	
	/**
	 * 音乐信息
	 * @param is 输入流
	 * 
	 */
	protected static ArrayList pull2MusicInfo(InputStream is){		
		XmlPullParserFactory factory;
		ArrayList lstDrivers = null;
		
		try {
			factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(is, "UTF-8");
			int eventType = parser.getEventType();
			MusicInfo info = null;
			String text = "";
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String startTag = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					lstDrivers = new ArrayList();
					break;
				case XmlPullParser.START_TAG:			
					// Record boundaries come only from MusicInfo elements. With two MusicInfo
					// elements the list gets two objects, in document order.
					if (startTag.equalsIgnoreCase("MusicInfo")) {						
						info = new MusicInfo();
					} 
					if (startTag.equalsIgnoreCase("musicId")) {
						text =  parser.nextText();
						info.setMusicId(text);
					} else  if (startTag.equalsIgnoreCase("count")) {
						text =  parser.nextText();
						// count, crbtValidity and price are kept as the strings sent, with no
						// conversion.
						info.setCount(text);
					} else  if (startTag.equalsIgnoreCase("crbtValidity")) {
						text =  parser.nextText();
						info.setCrbtValidity(text);
					} else  if (startTag.equalsIgnoreCase("price")) {
						text =  parser.nextText();
						info.setPrice(text);
					} else  if (startTag.equalsIgnoreCase("songName")) {
						text =  parser.nextText();
						info.setSongName(text);
					} else  if (startTag.equalsIgnoreCase("singerName")) {
						text =  parser.nextText();
						info.setSingerName(text);
					} else  if (startTag.equalsIgnoreCase("singerId")) {
						text =  parser.nextText();
						info.setSingerId(text);
					}
					break;
				case XmlPullParser.END_TAG:					
					if (null != info
							&& startTag.equalsIgnoreCase("MusicInfo")) {
						lstDrivers.add(info);
						info = null;
					}
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {			
			e.printStackTrace();
		} catch (IOException e) {			
			e.printStackTrace();
		}
		return lstDrivers;		
	}
	
	/**
	 * resCode信息
	 * @param is 输入流
	 * 
	 */
	protected static String pull2ResCode(InputStream is){		
		
		// Empty when no resCode element exists, or when parsing fails before one is reached.
		String str="";
		XmlPullParserFactory factory;	
		
		try {
			factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(is, "UTF-8");
			int eventType = parser.getEventType();
			String text = "";
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String startTag = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:			
					if (startTag.equalsIgnoreCase("resCode")) {						
						text = parser.nextText();
						// Each resCode element overwrites str and the scan runs to the end, so the
						// last one wins: resCode 0 followed later by resCode 7 returns "7".
						str=text;
					} 
					break;
				case XmlPullParser.END_TAG:					
					break;
				
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {			
			e.printStackTrace();
		} catch (IOException e) {			
			e.printStackTrace();
		}
		return str;		
	}
	
	
	/**
	 * resCounter信息
	 * @param is 输入流
	 * 
	 */
	protected static String pull2ResCounter(InputStream is){		
		
		// Same single-value scan as pull2ResCode, but for resCounter; an absent element gives the
		// empty string.
		String str="";
		XmlPullParserFactory factory;	
		
		try {
			factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(is, "UTF-8");
			int eventType = parser.getEventType();
			String text = "";
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String startTag = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:			
					// Matching ignores case, so resCounter, RESCOUNTER and rescounter are all
					// taken.
					if (startTag.equalsIgnoreCase("resCounter")) {						
						text = parser.nextText();
						str=text;
					} 
					break;
				case XmlPullParser.END_TAG:					
					break;
				
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {			
			e.printStackTrace();
		} catch (IOException e) {			
			e.printStackTrace();
		}
		return str;		
	}
	
	
	/**
	 * resMsg信息
	 * @param is 输入流
	 * 
	 */
	protected static String pull2ResMsg(InputStream is){		
		
		// Only text of resMsg elements is returned; a message split across nested child elements
		// would make nextText throw, leaving whatever str held before.
		String str="";
		XmlPullParserFactory factory;		
		try {
			factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(is, "UTF-8");
			int eventType = parser.getEventType();
			String text = "";
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String startTag = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:			
					if (startTag.equalsIgnoreCase("resMsg")) {						
						text = parser.nextText();
						str=text;
					} 
					break;
				case XmlPullParser.END_TAG:					
					break;
				
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {			
			e.printStackTrace();
		} catch (IOException e) {			
			e.printStackTrace();
		}
		return str;		
	}
	
	
	/**
	 * 解析服务器返回的值
	 * @param is 输入流
	 * @return 地址
	 */
	protected static String pull2Result(InputStream is){		
		
		String str="";
		XmlPullParserFactory factory;		
		try {
			factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(is, "UTF-8");
			int eventType = parser.getEventType();
			String text = "";
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String startTag = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					  // This break leaves the switch, not the loop, so scanning goes on and a
					  // later element with any of the four names overwrites str. For example,
					  // streamUrl "a" followed by downUrl "b" returns "b".
					  if(startTag.equalsIgnoreCase("streamUrl")){
						  text =  parser.nextText();
							str=text; 
						  break; 
					   }
					  if(startTag.equalsIgnoreCase("address")){
						  text =  parser.nextText();
						  str=text;
						  break; 
					   }
					  if(startTag.equalsIgnoreCase("downUrl")){
						  text =  parser.nextText();
						  str=text;
						  break; 
					   }
					  // The four names are checked one after another, but only one can match a
					  // given tag, so their order here does not change the result.
					  if(startTag.equalsIgnoreCase("StreamUrlCrbt")){
						  text =  parser.nextText();
						  str=text;
						  break; 
					   }
					// Start tags matching none of the four names reach this break and are skipped.
					break;
				case XmlPullParser.END_TAG:					
					break;
				
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {			
			e.printStackTrace();
		} catch (IOException e) {			
			e.printStackTrace();
		}
		return str;		
	}
	
	/**
	 * Returns the text of the last price element anywhere in the body, at any depth, or an empty
	 * string when none is found.
	 */
	protected static String pull2Price(InputStream is){		
		
		String str="";
		XmlPullParserFactory factory;		
		try {
			factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(is, "UTF-8");
			int eventType = parser.getEventType();
			String text = "";
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String startTag = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					  if(startTag.equalsIgnoreCase("price")){
						  text =  parser.nextText();
							str=text; 
						  break; 
					   }
					break;
				case XmlPullParser.END_TAG:					
					break;
				
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {			
			e.printStackTrace();
		} catch (IOException e) {			
			e.printStackTrace();
		}
		return str;		
	}
	
	/**
	 * Looks for invalidDate the same way; the value is returned as raw text, with no date parsing.
	 */
	protected static String pull2InvalidDate(InputStream is){		
		
		String str="";
		XmlPullParserFactory factory;		
		try {
			factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(is, "UTF-8");
			int eventType = parser.getEventType();
			String text = "";
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String startTag = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					  if(startTag.equalsIgnoreCase("invalidDate")){
						  text =  parser.nextText();
							str=text; 
						  break; 
					   }
					break;
				case XmlPullParser.END_TAG:					
					break;
				
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {			
			e.printStackTrace();
		} catch (IOException e) {			
			e.printStackTrace();
		}
		return str;		
	}
	
	/**
	 * Whole-name matching means only downUrlL elements count here: a downUrl element is ignored,
	 * while pull2Result takes downUrl but not downUrlL.
	 */
	protected static String pull2DownUrlL(InputStream is){		
		
		String str="";
		XmlPullParserFactory factory;		
		try {
			factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(is, "UTF-8");
			int eventType = parser.getEventType();
			String text = "";
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String startTag = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					  if(startTag.equalsIgnoreCase("downUrlL")){
						  text =  parser.nextText();
						str=text; 
						  break; 
					   }
					break;
				case XmlPullParser.END_TAG:					
					break;
				
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {			
			e.printStackTrace();
		} catch (IOException e) {			
			e.printStackTrace();
		}
		return str;		
	}
	
	/**
	 * 标签分类信息
	 * @param is 输入流
	 * 
	 */

	protected static ArrayList pull2TagInfo(InputStream is){		
		XmlPullParserFactory factory;
		// Null only if the parser cannot be set up; otherwise the list exists from the first event
		// on.
		ArrayList lstDrivers = null;
		
		try {
			factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(is, "UTF-8");
			int eventType = parser.getEventType();
			TagInfo info = null;
			String text = "";
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String startTag = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					lstDrivers = new ArrayList();
					break;
				case XmlPullParser.START_TAG:			
					// Opens a TagInfo record; its name, description and imgUrl children use the
					// same names as in pull2AlbumInfo but fill a TagInfo.
					if (startTag.equalsIgnoreCase("TagInfo")) {						
						info = new TagInfo();
					} 
					if (startTag.equalsIgnoreCase("tagId")) {
						text =  parser.nextText();
						info.setTagId(text);
					} else  if (startTag.equalsIgnoreCase("name")) {
						text =  parser.nextText();
						info.setName(text);
					} else  if (startTag.equalsIgnoreCase("description")) {
						text =  parser.nextText();
						info.setDescription(text);
					} else  if (startTag.equalsIgnoreCase("imgUrl")) {
						text =  parser.nextText();
						info.setImgUrl(text);
					} else  if (startTag.equalsIgnoreCase("hasChild")) {
						text =  parser.nextText();
						// hasChild is kept as text; it is not turned into a boolean here.
						info.setHasChild(text);
					}
					break;
				case XmlPullParser.END_TAG:					
					if (null != info
							&& startTag.equalsIgnoreCase("TagInfo")) {
						lstDrivers.add(info);
						info = null;
					}
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {			
			e.printStackTrace();
		} catch (IOException e) {			
			e.printStackTrace();
		}
		return lstDrivers;		
	}
	
	
	/**
	 * 彩铃信息
	 * @param is 输入流
	 * 
	 */
	protected static ArrayList pull2ToneInfo(InputStream is){		
		XmlPullParserFactory factory;
		// The result holds one ToneInfo per closed ToneInfo element, in document order.
		ArrayList lstDrivers = null;
		
		try {
			factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(is, "UTF-8");
			int eventType = parser.getEventType();
			ToneInfo info = null;
			String text = "";
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String startTag = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					lstDrivers = new ArrayList();
					break;
				case XmlPullParser.START_TAG:			
					if (startTag.equalsIgnoreCase("ToneInfo")) {						
						info = new ToneInfo();
					} 
					if (startTag.equalsIgnoreCase("toneID")) {
						text =  parser.nextText();
						info.setToneID(text);
					} else  if (startTag.equalsIgnoreCase("toneName")) {
						text =  parser.nextText();
						info.setToneName(text);
					} else  if (startTag.equalsIgnoreCase("toneNameLetter")) {
						text =  parser.nextText();
						info.setToneNameLetter(text);
					} else  if (startTag.equalsIgnoreCase("singerName")) {
						text =  parser.nextText();
						info.setSingerName(text);
					} else  if (startTag.equalsIgnoreCase("singerNameLetter")) {
						text =  parser.nextText();
					    info.setSingerNameLetter(text);
					} else  if (startTag.equalsIgnoreCase("toneValidDay")) {
						text =  parser.nextText();
					    info.setToneValidDay(text);
					} else  if (startTag.equalsIgnoreCase("info")) {
						text =  parser.nextText();
					    info.setInfo(text);
					} else  if (startTag.equalsIgnoreCase("toneType")) {
						// toneType and toneValidDay are stored as raw strings, without checking
						// their values.
						text =  parser.nextText();
						info.setToneType(text);
					}
					break;
				case XmlPullParser.END_TAG:					
					if (null != info
							&& startTag.equalsIgnoreCase("ToneInfo")) {
						lstDrivers.add(info);
						info = null;
					}
					break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {			
			e.printStackTrace();
		} catch (IOException e) {			
			e.printStackTrace();
		}
		return lstDrivers;		
	}
	
	/**
	 * 解析用户信息
	 * 
	 * @param is 输入流
	 * 
	 */
	protected static UserInfo pull2UserInfo(InputStream is) {

		XmlPullParserFactory factory;
		// Stays null unless a userInfo element appears, which lets callers tell a body with no
		// user apart from a user with empty fields.
		UserInfo info = null;

		try {
			factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setInput(is, "UTF-8");
			int eventType = parser.getEventType();
			String text = "";
			while (XmlPullParser.END_DOCUMENT != eventType) {
				String startTag = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:

					// A later userInfo element replaces the earlier object, so the last one in the
					// body is returned.
					if (startTag.equalsIgnoreCase("userInfo")) {
						info = new UserInfo();
					} 
					if (startTag.equalsIgnoreCase("uid")) {
						text =  parser.nextText();
						info.setUid(text);
					} else  if (startTag.equalsIgnoreCase("username")) {
						text =  parser.nextText();
						info.setUsername(text);
					} else  if (startTag.equalsIgnoreCase("memLevel")) {
						text =  parser.nextText();
						info.setMemLevel(text);
					} else  if (startTag.equalsIgnoreCase("email")) {
						text =  parser.nextText();
						info.setEmail(text);
					} else  if (startTag.equalsIgnoreCase("imageUrl")) {
						// imageUrl, imageUrl2 and imageUrl3 are separate elements, since each
						// comparison needs the full name.
						text =  parser.nextText();
					    info.setImageUrl(text);
					} else  if (startTag.equalsIgnoreCase("imageUrl2")) {
						text =  parser.nextText();
					    info.setImageUrl2(text);
					} else  if (startTag.equalsIgnoreCase("imageUrl3")) {
						text =  parser.nextText();
					    info.setImageUrl3(text);
					} else  if (startTag.equalsIgnoreCase("spaceUrl")) {
						text =  parser.nextText();
					    info.setSpaceUrl(text);
					} else  if (startTag.equalsIgnoreCase("mbUrl")) {
						text =  parser.nextText();
						info.setMbUrl(text);
					}

					break;
				case XmlPullParser.END_TAG:
					// End tags are not handled, so the object is never cleared and field elements
					// after userInfo closes still write into it.
					break;

				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// After a parse error the partly filled object is still returned, if one was created.
		return info;
	}
}
