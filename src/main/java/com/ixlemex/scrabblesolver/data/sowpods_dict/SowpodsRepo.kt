package com.ixlemex.scrabblesolver.data.sowpods_dict

import android.app.Application
import android.util.Log
import com.ixlemex.scrabblesolver.data.DictionaryRoomDb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/*
 This is a Repository class between your data source (ie Room Database) and the rest of the app.

 studentRoomDatabase assigns DictionaryRoomDb.getDatabase(application).

 studentRoomDatabase is also asked whether the database is open and is checked for null
 before it is used.

 Next studentDao is assigned by studentRoomDatabase.studentDao() from the DictionaryRoomDb Class;

 We run insertStudent in a coroutine in a separate thread IO instead of the Main thread and then call the
 insertSingle() function of the SowpodsDao interface. Then we run a for each loop through the list.
 If the word is already stored, the stored row gets the boolean value of true for the given dictionary
 because the dictionary contains this word.
 If not then the word from the list gets the boolean value of true for that dictionary.

  next the object is inserted as single insert to the Database.

  studentDao here references the Class that is created from the Interface SowpodsDao and allows the
  use inside this Class. It is reflected here as
  var studentDao: SowpodsDao? = null
 */
class SowpodsRepoKt {

//The database and the Dao used by this repository
    var studentRoomDatabase: DictionaryRoomDb? = null
    var studentDao: SowpodsDao? = null

    fun SowpodsRepository(application: Application?) {

        //store our DB in the variable
        studentRoomDatabase = DictionaryRoomDb.getDatabase(application)

        //open the database for writing
        studentRoomDatabase?.openHelper?.writableDatabase

        //check if it up
        studentRoomDatabase?.isOpen

        studentDao = studentRoomDatabase?.studentDao()

    }

    /**
     * Returns at once; the rows are written later on the IO dispatcher, so callers cannot assume
     * they exist when this returns. SowpodsRepository must have been called first, or the DAO
     * access below throws.
     */
    fun insertStudent(list: ArrayList<SowpodsModel>?, dict: String) {

        //start a Coroutine in a background (thread) and run this task.
        CoroutineScope(Dispatchers.IO).launch {
            // Copies the list so the loop is not affected by later changes to the caller's list. A
            // null list throws inside the coroutine, not in the caller.
            val the_scrabble_list = ArrayList(list!!)

            Log.d("SowpodsRepoKtTag=", "obj start=")

            for (obj in the_scrabble_list) {

                var res =   studentDao!!.getStudent(obj.word)

                Log.d("SowpodsRepoKtTag=", "obj=+" + res );

                // For a word already stored, only the flag for this dictionary is set, and the
                // flags it already has for other dictionaries are kept.
                if(res != null){

                    // Names are matched exactly and are case-sensitive. An unknown name sets no
                    // flag, but the word is still written.
                    if(dict == "csw"){
                        res?.csw = true
                    } else if(dict == "enable1"){
                                  res?.enable1 = true
                    } else if(dict == "fise"){
                        res?.fise = true
                    } else if(dict == "letterpress"){
                        res?.letterPress = true
                    } else if(dict == "octwl3"){
                        res?.octwl3 = true
                    } else if(dict == "ods"){
                        res?.ods = true
                    } else if(dict == "osdp6"){
                        res?.osdp6 = true
                    } else if(dict == "sowpods"){
                        res?.sowpods = true
                    } else if(dict == "twl"){
                        res?.twl = true
                    } else if(dict == "wwf"){
                        res?.wwf = true
                    }

                    studentDao!!.insertSingle(res)


                } else {

                // For a new word, the flag for this dictionary is set and its other flags are left
                // as given in the list.
                if (dict == "csw") {
                    obj.csw = true
                } else if (dict == "enable1") {
                    obj.enable1 = true
                } else if (dict == "fise") {
                    obj.fise = true
                } else if (dict == "letterpress") {
                    obj.letterPress = true
                } else if (dict == "octwl3") {
                    obj.octwl3 = true
                } else if (dict == "ods") {
                    obj.ods = true
                } else if (dict == "osdp6") {
                    obj.osdp6 = true
                } else if (dict == "sowpods") {
                    obj.sowpods = true
                } else if (dict == "twl") {
                    obj.twl = true
                } else if (dict == "wwf") {
                    obj.wwf = true
                }

                studentDao!!.insertSingle(obj)

                }

           }

            Log.d("SowpodsRepoKtTag=", "obj end=")

        }
    }
}
