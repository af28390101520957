/*
 * Keeps a search history of at most 10 rows in a SQLite table whose first two columns hold a
 * creation time and a search term. quaryAll reads every row into SearchCache objects; saveDataToDB
 * and updateDB change rows and then return a fresh quaryAll result. Every method is synchronized
 * on the class, and each row is found by its create_time text.
 */
package io.dcloud.HBuilder.jutao.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import io.dcloud.HBuilder.jutao.bean.search.SearchCache;

import java.util.ArrayList;
import java.util.List;

public class DBUtil {
       /**
        * True only while saveDataToDB is between reading the rows and inserting; a call that finds
        * it set writes nothing and just returns the current rows.
        */
       private static boolean isInsert = false;
       /**
        * 从数据库查询所有搜索历史数据
        * dataBase 要查询的数据库
        * table 要查询的表名
        * @return 查询到的搜索记录
        */
       public synchronized static List<SearchCache> quaryAll(SQLiteDatabase dataBase,String table){
           List<SearchCache> list=null;
           list=new ArrayList<>();
           if(dataBase.isOpen()){
               Cursor cursor=dataBase.query(table, null, null, null, null, null, null);
               while(cursor.moveToNext()){
                   // Columns are read by position, whatever their names: column 0 is the creation
                   // time and column 1 the search term. The id given to SearchCache is always 0.
                   String creatTime=cursor.getString(cursor.getColumnIndex(cursor.getColumnName(0)));
                   String searchName=cursor.getString(cursor.getColumnIndex(cursor.getColumnName(1)));
                   SearchCache sc=new SearchCache(0,searchName,creatTime);
                   list.add(sc);
                 }
               cursor.close();
           }
           return list;
       }
       /**
        *保存搜索数据到本地数据库   对搜索记录进行本地缓存 每添加一次编辑记录后调用此方法 参数：
        *                                                                             1） 编辑的数据库dataBase
        *                                                                             2) 编辑数据库的表名table
        *                                                                             3）需要插入数据库的字符串searchContent
        * 新添加的记录排在后面
        * isInsert 如果正在插入数据则不能更新数据
        * return 返回从数据查询并经处理后的新的ListSearchCache
        */
       public synchronized static List<SearchCache> saveDataToDB(SQLiteDatabase dataBase,String table,String searchContent){
           BaseUtils.logInfo("quary","search"+searchContent);
           if(dataBase.isOpen()){
               if(!isInsert){
                   List<SearchCache> list=null;
                   String creatTime=null;
                   boolean isDel=false;
                   isInsert=true;
                   list=quaryAll(dataBase,table);
                   BaseUtils.logInfo("quary","list"+list.toString());
                   // Looks for an equal term; on a match its create_time is kept so that exact row
                   // can be deleted.
                   for(int i=0;i<list.size();i++){
                       SearchCache sc=list.get(i);
                       String searchName=sc.getSearchName();
                       if(searchName.equals(searchContent)){
                           isDel=true;
                           creatTime=sc.getCreatTime();
                           break;
                       }else{
                           isDel=false;
                       }
                   }
                       // Example with 10 stored rows: a repeated term deletes its old row, leaving
                       // 9, then a new row is inserted with a fresh time, so the term moves to the
                       // end and the count stays 10.
                       if(isDel){//如果包含有相同的搜索记录 将找出相同的搜索记录的创建时间 删除对应的搜索记录
                           dataBase.delete(table, "create_time=?", new String[]{creatTime} );
                       }else{
                           // Example: with 10 rows and a new term, the first row the query
                           // returned is treated as the oldest and dropped; the list goes to 9, so
                           // the insert below still runs.
                           if(list.size()>=10){//如果没有相同的搜索记录 判断是否超过最大存储记录数 如果超过了 将最早插入的数据删除
                               String del=list.get(0).getCreatTime();
                             dataBase.delete(table, "create_time=?", new String[]{del} );
                            list.remove(0);
                           }
                       }
                     
                       // list.size() is counted after any eviction, so a row is added whenever
                       // there were fewer than 10 rows or one was just removed.
                       if(isDel||(list.size()<10)){
                           ContentValues values=new ContentValues();
                           // SystemClock.uptimeMillis() is milliseconds since boot; stored as
                           // text, it is also the key that later deletes match on.
                           values.put("create_time", SystemClock.uptimeMillis()+"");//输入数据
                           values.put("search_name", searchContent);
                           dataBase.insert(table, null, values);
                       }
                       isInsert=false;
                       BaseUtils.logInfo("quary", quaryAll(dataBase, table).toString());
                       return quaryAll(dataBase, table);
               }
           }
           // Reached when the database is closed or another save is in progress.
           isInsert=false;
           BaseUtils.logInfo("quary", quaryAll(dataBase, table).toString());
                   return quaryAll(dataBase, table);
       }
       /**
        * table
        * 将数据库清空 
        * true 表示删除成功 
        */
       public synchronized static boolean delDB(SQLiteDatabase dataBase,String table){
           // Returns true whenever the database is open, even if the table was already empty.
           boolean isDel=false;
           if(dataBase.isOpen()){
              dataBase.delete(table, null, null);
              isDel=true;
           }
           return isDel;
       }
       /**
        * 更新数据库 table 数据库表名 creatTime 要更新数据所在的id searchName 要更新的数据为什么
        * 更新成功后将重新查询数据并将list返回
        */
       public synchronized static List<SearchCache> updateDB(SQLiteDatabase dataBase,String table,String creatTime,String searchName){
           if(dataBase.isOpen()){
               int deletedRows=0;
             // Only when exactly one row matched does the new term go in, with a fresh time that
             // moves the edited entry to the end.
             deletedRows= dataBase.delete(table, "create_time=?", new String[]{creatTime} );
             if(deletedRows==1){
               ContentValues values=new ContentValues();
               values.put("create_time", SystemClock.uptimeMillis()+"");//输入数据
               values.put("search_name", searchName);
               dataBase.insert(table, null, values);
             }
           }
           return quaryAll(dataBase, table);
       }
       
}
